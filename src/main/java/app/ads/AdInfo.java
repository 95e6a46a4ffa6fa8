/*
 * Holds one ad's display data as plain fields with getters and setters; construction stamps the
 * creation time and sets a default type, and every other field stays null until its setter is
 * called.
 */
package app.ads;

public class AdInfo {
    private String placementId;
    private String sourceName;
    private String body;
    private String title;
    /**
     * Milliseconds since the epoch, taken once in the constructor; there is no setter, so it
     * always records when this object was made.
     */
    private long createTime;
    private String iconUrl;
    private String url;
    private String packageName;
    private String type;

    public AdInfo(){
        createTime = System.currentTimeMillis();
        // The type stays "2" until setType replaces it.
        type = "2";
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getUrl() {
        return url;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getBody() {
        return body;
    }

    public String getType() {
        return type;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setType(String type) {
        this.type = type;
    }
}
