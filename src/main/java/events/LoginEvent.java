package events;

import com.quatalio.mars.data.model.user.LoginUser;

/**
 * Posted by UserCenter once a user has signed in and been stored.
 */
public class LoginEvent {

    public final LoginUser user;

    public LoginEvent(LoginUser user) {
        this.user = user;
    }

    public LoginUser getUser() {
        return user;
    }
}
