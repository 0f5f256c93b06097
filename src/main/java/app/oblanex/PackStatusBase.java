/*
 * Base for pack-state records, holding a final status code and pack name.
 */
package app.oblanex;

public class PackStatusBase {
    public final int status;
    public final String packName;

    public PackStatusBase(int status, String packName) {
        this.status = status;
        this.packName = packName;
    }
}
