/*
 * Turns a heading into the collector's angle or radian by subtracting the site's base rotation,
 * read from the converter's Angles field, and then either 90 degrees or the fixed error value;
 * Angles must already be set by siteAdjust. Static helpers give the angle between two vectors and
 * a map bearing between two lng/lat points.
 */
package lorvilor.com.tools;

import lorvilor.com.pojo.XyPojo;
import lorvilor.com.utils.ArithmeticUtils;

public class RotationAngleTools {
    //    坐标转换工具
    private LngLatToXYTools  lngLatToXYTools;
//    误差值
    private  double errorValue;

    public RotationAngleTools(LngLatToXYTools lngLatToXYTools, double errorValue) {
        this.lngLatToXYTools = lngLatToXYTools;
        this.errorValue = errorValue;
    }

    /**
     * 通过传入的角度，计算当前角度对应的采集器角度
     * @param carAngle
     * @return
     */
    public   double getCarAngle( double carAngle ) {
//       先进行旋转角度纠正,再减去90度
        return ArithmeticUtils.sub(ArithmeticUtils.sub(carAngle,lngLatToXYTools.Angles),90) ;
    }

    /**
     * 通过传入的角度，计算当前角度对应的采集器角度
     * @param carAngle
     * @return
     */
    public   double getCarAnglePro( double carAngle ) {
//       先进行旋转角度纠正,再通过厂站的误差值校对
        return ArithmeticUtils.sub(ArithmeticUtils.sub(carAngle,lngLatToXYTools.Angles),errorValue) ;
    }


    /**
     * 通过传入的角度，计算当前角度对应的采集器弧度
     * @param carAngle
     * @return
     */
    public   double getCarRadian( double carAngle ) {
//       先进行旋转角度纠正,再减去90度
        double Radian = ArithmeticUtils.sub(ArithmeticUtils.sub(Math.toRadians(carAngle),Math.toRadians(lngLatToXYTools.Angles)),Math.toRadians(90)) ;
        // Only magnitudes above 2π are reduced, and Java's % keeps the sign, so the result stays
        // within ±2π. Example: heading 500 with Angles 0 leaves 410 degrees, about 7.156 rad,
        // reduced to 50 degrees, about 0.873 rad.
        if (Math.abs(Radian) > Math.toRadians(360)){
            Radian = Radian%(Math.toRadians(360));
        }
        return Radian ;
    }

    /**
     * 通过传入的角度，计算当前角度对应的采集器弧度
     * @param carAngle
     * @return
     */
    public   double getCarRadianPro( double carAngle ) {
//       先进行旋转角度纠正,再通过厂站的误差值校对
        double Radian = ArithmeticUtils.sub(ArithmeticUtils.sub(Math.toRadians(carAngle),Math.toRadians(lngLatToXYTools.Angles)),Math.toRadians(errorValue)) ;
        if (Math.abs(Radian) > Math.toRadians(360)){
            Radian = Radian%(Math.toRadians(360));
        }
        return Radian ;
    }

    /**
     *   双向量求解两者夹角弧度
     * @param centre    中心点
     * @param first     第一点
     * @param second    第二点
     * @return
     */
    public  static  double Radian(XyPojo centre, XyPojo first, XyPojo second) {
        double dx1 = first.getX() - centre.getX();
        double dy1 = first.getY() - centre.getY();
        double dx2 = second.getX() - centre.getX();
        double dy2 = second.getY() - centre.getY();
        // Product of the two vector lengths; zero means a zero-length vector, answered with -1,
        // outside acos's 0 to π. Example: centre (0,0), first (1,0), second (0,1) give a dot
        // product of 0 and π/2.
        double c = Math.sqrt(dx1*dx1 + dy1*dy1) * Math.sqrt(dx2*dx2 + dy2*dy2);
        if (c== 0) return -1;
        return Math.acos((dx1*dx2 + dy1*dy2) / c);
    }

//    双向量求解夹角角度
    public  static  double  Angles(XyPojo centre, XyPojo first, XyPojo second){
        double dx1 = first.getX() - centre.getX();
        double dy1 = first.getY() - centre.getY();
        double dx2 = second.getX() - centre.getX();
        double dy2 = second.getY() - centre.getY();
        double c = Math.sqrt(dx1*dx1 + dy1*dy1) * Math.sqrt(dx2*dx2 + dy2*dy2);
        if (c== 0) return -1;
        // Same as Radian but in degrees, 0 to 180; the (1,0), (0,1) example gives 90.
        return Math.toDegrees(Math.acos((dx1*dx2 + dy1*dy2) / c));
    }
    /**
     * 经纬度旋转角度算法
     * @param lng1
     * @param lat1
     * @param lng2
     * @param lat2
     * @return
     */
    public static double getAngle(double lng1, double lat1, double lng2, double lat2){

        double dOrientation = Math.atan2(Math.abs(lat2-lat1), Math.abs(lng2-lng1)); //返回反正切，范围是[0, pi/2]
        double dRotateAngle = dOrientation;

        // Maps the quadrant to a clockwise angle from increasing longitude with latitude up: east
        // 0, south 90, west 180, north 270, result from 0 up to 360. Example: from (0,0) to (1,1)
        // the base is 45 and the result 315.
        if (lng2 >= lng1) {
            if (lat2 > lat1) {
                dRotateAngle = Math.PI*2 - dRotateAngle;
            }

        } else {
            if (lat2 >= lat1) {
                dRotateAngle = Math.PI + dOrientation;
            } else {
                dRotateAngle = Math.PI - dOrientation;
            }
        }
        dRotateAngle = dRotateAngle* 180 / Math.PI;
        return dRotateAngle;
    }


}
