/*
 * Mutable point record holding a longitude and latitude plus an optional site number, hypotenuse
 * and heading angle; the tools use it both for boundary vertices and for tested positions.
 */
package lorvilor.com.pojo;

/**
 * No equals or hashCode is declared, so equality checks on these objects compare references.
 */
public class SitePort {
    /**
     * Boxed and null until set; the geometry code unboxes lng and lat, so a null coordinate throws
     * NullPointerException there.
     */
    private Double lng;
    private Double lat;
    private Integer site;
    private Integer hypotenuse;
    private Double angle;

    public SitePort() {
    }

    public Double getAngle() {
        return angle;
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public SitePort(Double lng, Double lat) {
        this.lng = lng;
        this.lat = lat;
    }
    public SitePort(Double lng, Double lat,Double angle) {
        this.lng = lng;
        this.lat = lat;
        this.angle = angle;
    }

    public SitePort(Double lng, Double lat, Integer site, Integer hypotenuse) {
        this.lng = lng;
        this.lat = lat;
        this.site = site;
        this.hypotenuse = hypotenuse;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Integer getSite() {
        return site;
    }

    public void setSite(Integer site) {
        this.site = site;
    }

    public Integer getHypotenuse() {
        return hypotenuse;
    }

    public void setHypotenuse(Integer hypotenuse) {
        this.hypotenuse = hypotenuse;
    }

    /**
     * The angle field is not included in the text.
     */
    @Override
    public String toString() {
        return "SitePort{" +
                "lng=" + lng +
                ", lat=" + lat +
                ", site=" + site +
                ", hypotenuse=" + hypotenuse +
                '}';
    }
}
