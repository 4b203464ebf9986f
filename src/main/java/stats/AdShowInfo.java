/*
 * Holds one impression for AdStatsReporter: the ad unit code id, whether the ad was shown, and the
 * platform id, rit id and pre-eCPM of the network that filled it.
 */
package stats;

/**
 * One ad impression as the managers report it to AdStatsReporter.
 */
public class AdShowInfo {
    /**
     * AdStatsReporter prefixes every stored key with this, so a null code id gives keys such as
     * "null.shows".
     */
    private String codeId;
    /**
     * True adds one to the stored show count; false leaves the count as it was but still
     * overwrites the stored network fields.
     */
    private boolean shown;
    private int adNetworkPlatformId;
    private String adNetworkRitId;
    /**
     * AdStatsReporter stores this with putString, and a null value there removes the stored key.
     */
    private String preEcpm;

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public int getAdNetworkPlatformId() {
        return adNetworkPlatformId;
    }

    public void setAdNetworkPlatformId(int adNetworkPlatformId) {
        this.adNetworkPlatformId = adNetworkPlatformId;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    public void setAdNetworkRitId(String adNetworkRitId) {
        this.adNetworkRitId = adNetworkRitId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public void setPreEcpm(String preEcpm) {
        this.preEcpm = preEcpm;
    }
}
