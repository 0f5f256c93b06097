/*
 * Fluent holder for a resource's key, version, target, path, size, title and package name. Its
 * setters return the same instance for chaining, and its getters read the stored values back
 * unchanged. There is no factory method, so callers start from the constructor.
 */
package app.resource.manifest;

public class ResourceSpecBuilder {
    public String key;
    public String version;
    public String target;
    public String path;
    /**
     * Boxed, so null can mean the size was never set, and callers unboxing getSize() have to
     * handle that null.
     */
    public Long size;
    public String title;
    public String packageName;

    public ResourceSpecBuilder setVersion(String version) {
        this.version = version;
        return this;
    }

    public ResourceSpecBuilder setTarget(String target) {
        this.target = target;
        return this;
    }

    public ResourceSpecBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public ResourceSpecBuilder setSize(Long size) {
        this.size = size;
        return this;
    }

    public ResourceSpecBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ResourceSpecBuilder setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public String getKey() {
        return key;
    }

    public ResourceSpecBuilder setKey(String key) {
        this.key = key;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public String getTarget() {
        return target;
    }

    public String getPath() {
        return path;
    }

    public Long getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }
}
