/*
 * Fluent holder for a download request's key, url, title, file name, destination path and MIME
 * type. Each setter stores its argument unchanged, null included, and returns the same instance so
 * calls can chain after create().
 */
package app.resource.manifest;

public class ResourceRequestBuilder {
    public String key;
    public String url;
    public String title;
    public String fileName;
    public String destPath;
    public String mimeType;

    /**
     * Returns a fresh instance with every field null.
     */
    public static ResourceRequestBuilder create(){
        return new ResourceRequestBuilder();
    }

    public ResourceRequestBuilder setKey(String key) {
        this.key = key;
        return this;
    }

    public ResourceRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ResourceRequestBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ResourceRequestBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ResourceRequestBuilder setDestPath(String destPath) {
        this.destPath = destPath;
        return this;
    }

    public ResourceRequestBuilder setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

}
