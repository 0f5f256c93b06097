package events;

import com.quatalio.mars.data.model.user.LoginUser;

/**
 * Posted by UserCenter after the login user's profile was updated. source names the page that
 * made the change ("mine" for the Mine page itself), or is null.
 */
public class UserInfoUpdateEvent {

    public final String source;

    public final LoginUser user;

    public UserInfoUpdateEvent(String source, LoginUser user) {
        this.source = source;
        this.user = user;
    }

    public String getSource() {
        return source;
    }

    public LoginUser getUser() {
        return user;
    }
}
