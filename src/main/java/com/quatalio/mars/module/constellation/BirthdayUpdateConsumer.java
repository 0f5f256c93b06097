/*
 * Handles the response to a birthday update. When ResponseChecker.check returns false and the
 * response carries data, it stores the given Date on the current LoginUser and writes that user
 * back to UserCenter.
 */
package com.quatalio.mars.module.constellation;

import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.user.LoginUser;

import java.util.Date;

import io.reactivex.functions.Consumer;

import app.network.ResponseChecker;

import kotlin.jvm.internal.Intrinsics;

public final class BirthdayUpdateConsumer<T> implements Consumer<ApiResponse<String>> {

    /**
     * Stored on the user as given, including any time-of-day part, while the server only receives
     * the yyyy-MM-dd form.
     */
    public final Date birthday;

    public BirthdayUpdateConsumer(Date birthday) {
        this.birthday = birthday;
    }

    @Override
    public final void accept(ApiResponse<String> t) {
        if (!ResponseChecker.check(t)) {
            Intrinsics.checkNotNullExpressionValue(t, "it");
            if (t.getData() != null) {
                UserCenter.Companion companion = UserCenter.Companion;
                UserCenter center = companion.getInstance();
                LoginUser user = companion.getCurrentLoginUser();
                if (user != null) {
                    user.setBirthday(birthday);
                } else {
                    user = null;
                }
                // When no user is logged in, setLoginUser is still called, with null.
                center.setLoginUser(user);
            }
        }
    }
}
