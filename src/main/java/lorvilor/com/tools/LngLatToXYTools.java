/*
 * Maps longitude and latitude onto a page-sized pixel grid for a site outlined by eight points
 * given in order 1 to 8. siteAdjust must run first: it derives an origin from points 5, 6 and 7,
 * sets one scale for both axes from the page size, records a base rotation angle, and returns page
 * positions for the eight points. getLngLatToXyPro then places any position by its distances to
 * the 4-5 line (Y) and the 7-8 line (X), all measured by getDistanceMeter on a sphere.
 */
package lorvilor.com.tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.gavaghan.geodesy.Ellipsoid;
import org.gavaghan.geodesy.GeodeticCalculator;
import org.gavaghan.geodesy.GeodeticCurve;
import org.gavaghan.geodesy.GlobalCoordinates;

import lorvilor.com.pojo.SitePort;
import lorvilor.com.pojo.XyPojo;

public class LngLatToXYTools {
    /**
     * Origin in [lng, lat] order, set by siteAdjust.
     */
    public Double[] Point0;
    public List<SitePort> sitePorts;
    /**
     * Base rotation in degrees from siteAdjust, read by RotationAngleTools.
     */
    public Double Angles;
    public Integer xPage;
    public Integer yPage;
    /**
     * Pixels per meter; getScaling always sets this and yScaling to the same value.
     */
    public Double xScaling;
    public Double yScaling;


    public LngLatToXYTools() {
        this.xPage =786 ;
        this.yPage =508 ;
    }

    public LngLatToXYTools( Integer xPage, Integer yPage) {
        this.xPage = xPage;
        this.yPage = yPage;
    }

    //根据顺序点获取初始坐标点
    public  Double[]  getOriginalPoint(Double[] Point5, Double[] Point6, Double[] Point7){
        // Shifts point 5 by the vector from 6 to 7 (P0 = P5 + P7 - P6), completing a parallelogram
        // so P0-P5 runs parallel to P7-P6. Example: P5 (10,0), P6 (10,5), P7 (0,5) give a
        // difference of (10,0) and P0 (0,0).
        Double X67Diff = Point6[0] - Point7[0];
        Double Y67Diff = Point6[1] - Point7[1];
        Double resultX = Point5[0] - X67Diff;
        Double resultY = Point5[1] - Y67Diff;
        return  new Double[] {resultX, resultY};
    }

    /**
     * 通过变比例尺的变换原点和X坐标轴，
     * 设置 6-7，4-5，7-8 分别与X轴 ，Y轴，Y轴平行叠加
     * @param sitePorts
     * @return
     */
    public List<XyPojo> siteAdjust(  List<SitePort> sitePorts){
        // Needs at least eight points, indices 0 to 7 for points 1 to 8; fewer throws
        // IndexOutOfBoundsException. The list is kept for later calls to getLngLatToXyPro.
        this.sitePorts = sitePorts;
//        最终点五
        Double[] Point5 = new Double[2];
        Point5[0] = sitePorts.get(4).getLng();
        Point5[1] = sitePorts.get(4).getLat();
//        第六个点
        Double[] Point6 = new Double[2];
        Point6[0] = sitePorts.get(5).getLng();
        Point6[1] = sitePorts.get(5).getLat();
//        第七个点
        Double[] Point7 = new Double[2];
        Point7[0] = sitePorts.get(6).getLng();
        Point7[1] = sitePorts.get(6).getLat();

        Double[] Point0 = this.getOriginalPoint( Point5, Point6, Point7);
//        初始化原点
        this.Point0 = Point0;
        List<XyPojo> result = new ArrayList<>();
        // GlobalCoordinates takes latitude first, so the [lng, lat] values are passed in reverse.
        GlobalCoordinates origin = new GlobalCoordinates(Point0[1], Point0[0]);
//        获取放大倍数
        this.getScaling(sitePorts,origin);
//        底部点距离原点距离
        GlobalCoordinates basePoint5 = new GlobalCoordinates(sitePorts.get(4).getLat(), sitePorts.get(4).getLng());
        // Points 5 and 4 sit on the bottom line Y = 20, at X = 10 plus their scaled distance from
        // the origin.
        double basePoint5X = getDistanceMeter(origin,basePoint5, Ellipsoid.Sphere)*xScaling + 10;
        result.add(new XyPojo(basePoint5X, 20D, "5"));

//        底部旋转角度
        // Angle between the origin-to-P5 line and the line from the origin straight across to P5's
        // longitude, in degrees; it is -1 if P5 equals the origin.
        this.Angles = RotationAngleTools.Angles(new XyPojo(Point0[0],Point0[1]),
                new XyPojo(sitePorts.get(4).getLng(),sitePorts.get(4).getLat()),
                new XyPojo(sitePorts.get(4).getLng(),Point0[1]));

//        第七个点
        GlobalCoordinates basePoint7 = new GlobalCoordinates(sitePorts.get(6).getLat(), sitePorts.get(6).getLng());
        // Points 7 and 8 sit on the left line X = 10, at Y = 20 plus their scaled distance from
        // the origin.
        double basePoint7Y = getDistanceMeter(origin,basePoint7, Ellipsoid.Sphere)*yScaling + 20;
        result.add(new XyPojo(10D, basePoint7Y, "7"));
//        第八个点
        GlobalCoordinates basePoint8 = new GlobalCoordinates(sitePorts.get(7).getLat(), sitePorts.get(7).getLng());
        double basePoint8Y = getDistanceMeter(origin,basePoint8, Ellipsoid.Sphere)*yScaling + 20;
        result.add(new XyPojo(10D, basePoint8Y, "8"));
//        第四个点
        GlobalCoordinates basePoint4 = new GlobalCoordinates(sitePorts.get(3).getLat(), sitePorts.get(3).getLng());
        double basePoint4X = getDistanceMeter(origin,basePoint4, Ellipsoid.Sphere)*xScaling + 10;
        result.add(new XyPojo(basePoint4X, 20D, "4"));

//        第六个点
        GlobalCoordinates basePoint6 = new GlobalCoordinates(sitePorts.get(5).getLat(), sitePorts.get(5).getLng());
        // Points 6, 3 and 2 share point 7's Y; their X is measured from point 7, not from the
        // origin.
        double basePoint6X = getDistanceMeter(basePoint7,basePoint6, Ellipsoid.Sphere)*xScaling + 10;
        result.add(new XyPojo(basePoint6X, basePoint7Y, "6"));

//        第三个点
        GlobalCoordinates basePoint3 = new GlobalCoordinates(sitePorts.get(2).getLat(), sitePorts.get(2).getLng());
        double basePoint3X = getDistanceMeter(basePoint7,basePoint3, Ellipsoid.Sphere)*xScaling + 10;
        result.add(new XyPojo(basePoint3X, basePoint7Y, "3"));

//        第二个点
        GlobalCoordinates basePoint2 = new GlobalCoordinates(sitePorts.get(1).getLat(), sitePorts.get(1).getLng());
        double basePoint2X = getDistanceMeter(basePoint7,basePoint2, Ellipsoid.Sphere)*xScaling + 10;
        result.add(new XyPojo(basePoint2X, basePoint7Y, "2"));

//        第一个点
        GlobalCoordinates basePoint1 = new GlobalCoordinates(sitePorts.get(0).getLat(), sitePorts.get(0).getLng());
        // Point 1 shares point 8's Y and its X is measured from point 8.
        double basePoint1X = getDistanceMeter(basePoint8,basePoint1, Ellipsoid.Sphere)*xScaling + 10;
        result.add(new XyPojo(basePoint1X, basePoint8Y, "1"));

        // Single-character serials sort as 1 to 8, so the result comes back in point order.
        Collections.sort(result, new Comparator<XyPojo>() {
            @Override
            public int compare(XyPojo o1, XyPojo o2) {
                return o1.getSerial().compareTo(o2.getSerial());
            }
        });

        return result;
    }

    /**
     * 计算X，Y坐标
     * @param lng 经度
     * @param lat 纬度
     * @return
     */
    public XyPojo getLngLatToXyPro(double lng, double lat){

        // Relies on siteAdjust having set sitePorts and both scalings; otherwise this throws
        // NullPointerException.
//        设置被测试点的点
        SitePort testPoint = new SitePort(lng,lat);
//         获取点到直线的垂足
        SitePort footP4 = PointToLineTools.getFoot(sitePorts.get(3),sitePorts.get(4),testPoint);
        SitePort footP7 = PointToLineTools.getFoot(sitePorts.get(6),sitePorts.get(7),testPoint);

        GlobalCoordinates origin = new GlobalCoordinates(lat, lng);

        GlobalCoordinates pointA = new GlobalCoordinates(footP4.getLat(),footP4.getLng());
        GlobalCoordinates pointB = new GlobalCoordinates(footP7.getLat(),footP7.getLng());

//        正负性，固定为正
        double Xsign = 1D;
        // Both signs stay 1, so distances are unsigned and a point on the far side of either line
        // lands on the same page coordinate as its mirror image.
        double Ysign = 1D;

        double Y = getDistanceMeter(origin,pointA, Ellipsoid.Sphere)*Ysign*yScaling + 20;
        double X = getDistanceMeter(origin,pointB, Ellipsoid.Sphere)*Xsign*xScaling + 10;

        return new XyPojo(X ,Y );

    }

    /**
     * 获取放大比例
     * @return
     */
    public Boolean getScaling(List<SitePort> lists,GlobalCoordinates originalPoint){
        GlobalCoordinates point1 = new GlobalCoordinates(lists.get(0).getLat(), lists.get(0).getLng());
        GlobalCoordinates point8 = new GlobalCoordinates(lists.get(7).getLat(), lists.get(7).getLng());
        double distance18x =getDistanceMeter(point1, point8, Ellipsoid.Sphere);
        double distance08y =getDistanceMeter(originalPoint, point8, Ellipsoid.Sphere);
        // Margins of 10 left plus 15 right and 20 bottom plus 15 top, matching the +10 and +20
        // offsets used when placing points.
        double xUsable = xPage -10-15;
        double yUsable =yPage-20-15;
        double xDivision =xUsable/distance18x;
        // Fits the width first (span of points 1 to 8); if the origin-to-8 height would then
        // overflow, the height decides instead, so one scale keeps both inside. Example on the
        // default page: usable 761 by 473, distances 200 m and 150 m give 3.805, and 150 times
        // 3.805 is 570.75, over 473, so both scales become 473/150, about 3.153.
        if(distance08y * xDivision > yUsable){
            double yDivision = yUsable/distance08y;
            this.yScaling =yDivision ;
            this.xScaling = yDivision;
            return true;
        }
        this.xScaling =xDivision ;
        this.yScaling = xDivision;
        return true;
    }

    /**
     * 计算两点间距离
     *
     * @param gpsFrom
     * @param gpsTo
     * @param ellipsoid 椭球体
     * @return
     */
    public  double getDistanceMeter(GlobalCoordinates gpsFrom, GlobalCoordinates gpsTo, Ellipsoid ellipsoid) {

        //创建GeodeticCalculator，调用计算方法，传入坐标系、经纬度用于计算距离
        GeodeticCurve geoCurve = new GeodeticCalculator().calculateGeodeticCurve(ellipsoid, gpsFrom, gpsTo);
        // Geodesic distance in meters on the given ellipsoid; every caller in this class passes
        // Ellipsoid.Sphere.
        return geoCurve.getEllipsoidalDistance();
    }

    public Double[] getPoint0() {
        return Point0;
    }

    public void setPoint0(Double[] point0) {
        Point0 = point0;
    }

    public List<SitePort> getSitePorts() {
        return sitePorts;
    }

    public void setSitePorts(List<SitePort> sitePorts) {
        this.sitePorts = sitePorts;
    }

    public Double getAngles() {
        return Angles;
    }

    public void setAngles(Double angles) {
        Angles = angles;
    }

    public Integer getxPage() {
        return xPage;
    }

    public void setxPage(Integer xPage) {
        this.xPage = xPage;
    }

    public Integer getyPage() {
        return yPage;
    }

    public void setyPage(Integer yPage) {
        this.yPage = yPage;
    }

    public Double getxScaling() {
        return xScaling;
    }

    public void setxScaling(Double xScaling) {
        this.xScaling = xScaling;
    }

    public Double getyScaling() {
        return yScaling;
    }

    public void setyScaling(Double yScaling) {
        this.yScaling = yScaling;
    }
}
