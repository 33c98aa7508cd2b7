package lorvilor.com.pojo;

/**
 * Plain holder for one page position; serial names the site point ("1" to "8") it was made from.
 */
public class XyPojo {
    private Double x;
    private Double y;
    private String serial;

    /**
     * Leaves serial null, so code reading getSerial must allow for points built without a site
     * number.
     */
    public XyPojo(Double x, Double y) {
        this.x = x;
        this.y = y;
    }

    public XyPojo(Double x, Double y, String serial) {
        this.x = x;
        this.y = y;
        this.serial = serial;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public String getSerial() {
        return serial;
    }
}
