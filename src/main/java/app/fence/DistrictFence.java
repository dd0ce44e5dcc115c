/*
 * Describes a fence bounded by an administrative area and identified by a keyword. It extends
 * Fence with the keyword, which is set at construction, and a district value that only the setter
 * fills.
 */
package app.fence;

/**
 * 行政区围栏
 *
 */
public class DistrictFence extends Fence {

    public String keyword;

    /**
     * No constructor sets this field, so it stays null until setDistrict is called.
     */
    public String district;


    public DistrictFence(long fenceId, String fenceName, String monitoredPerson, int denoise,
            FenceSource fenceSource, String keyword) {
        super(fenceId, fenceName, monitoredPerson, denoise, fenceSource);
        this.keyword = keyword;
    }

    /**
     * Fixes the source to FenceSource.server. A caller that needs another source must use the
     * public constructor instead.
     */
    public static DistrictFence create(long fenceId, String fenceName,
            String monitoredPerson, int denoise, String keyword) {
        return new DistrictFence(fenceId, fenceName, monitoredPerson,
                denoise, FenceSource.server, keyword);
    }

    public String getDistrict() {
        return this.district;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("DistrictFence [fenceId=").append(this.fenceId)
                .append(", fenceName=").append(this.fenceName)
                .append(", fenceType=").append(this.fenceType)
                .append(", monitoredPerson=").append(this.monitoredPerson)
                .append(", keyword=").append(this.keyword)
                .append(", district=").append(this.district)
                .append(", denoise=").append(this.denoise)
                .append("]").toString();
    }

}
