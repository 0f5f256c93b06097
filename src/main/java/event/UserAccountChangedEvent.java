package event;

import com.quatalio.mars.data.model.account.UserAccount;

/**
 * Posted by UserCenter whenever a new account (balance, VIP state) is stored. source names the
 * page that caused the update ("mine" for the Mine page itself), or is null.
 */
public class UserAccountChangedEvent {

    public final String source;

    public final UserAccount account;

    public UserAccountChangedEvent(String source, UserAccount account) {
        this.source = source;
        this.account = account;
    }

    public String getSource() {
        return source;
    }

    public UserAccount getAccount() {
        return account;
    }

    /**
     * The same account; some subscribers read it under this name.
     */
    public UserAccount getUser() {
        return account;
    }
}
