/*
 * Splits a site outlined by eight points into four quadrilateral regions and checks whether a
 * vehicle passes through them in an accepted order. itialization must run first: it finds two
 * crossing points on segment 1-8 and builds regions 1 to 4 into siteAllMap. detectionPath takes
 * one position at a time and keeps progress in orderMap and orderNum; detectionPathAll scans a
 * whole track into the same orderMap, which this class never clears. Both test membership with
 * IsPtInPoly, a ray-crossing test with longitude as the horizontal axis.
 */
package lorvilor.com.tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lorvilor.com.pojo.SitePort;

public class PathInOrderPro {
    //    分割区域1
    private List<SitePort> site1 = null;
    //    分割区域2
    private List<SitePort> site2 = null;
    //    分割区域3
    private List<SitePort> site3 = null;
    //    分割区域4
    private List<SitePort> site4 = null;
    //    4个区间域集合
    private Map<Integer, List> siteAllMap;
    //    路径判断器
    private Map<Integer, Integer> orderMap = new HashMap<>();
    //    判定号
    private Integer orderNum = 1;
    //    逆向判定依据
    private Integer[] backward = {4, 2, 3, 1};


    /**
     * 进行点位判断，带取舍系统
     *
     * @param lng -------经度
     * @param lat -------纬度
     * @return
     */
    public Boolean detectionPath(double lng, double lat) {

        // Returns null when the position lies in no region or only in regions already recorded.
        Set<Integer> SiteNames = siteAllMap.keySet();
        SitePort sitePort = new SitePort(lng, lat);
        for (Integer siteName : SiteNames) {
            boolean b = IsPtInPoly(sitePort, siteAllMap.get(siteName));
//        若在某个区间面内且无判断
            if (b && !orderMap.containsKey(siteName)) {
//            顺序判定叠加存储
                orderMap.put(siteName, orderNum);
                // True when the region is next in forward order or equals backward[orderNum - 1],
                // the reverse sequence 4, 2, 3, 1; only then does orderNum advance. Example:
                // entering region 4 first, 4 is not 1 but backward[0] is 4, so true and orderNum
                // becomes 2. A false result still records the region, so it is skipped afterwards.
                if (orderNum == siteName) {
                    orderNum++;
                    return true;
                } else if (backward[orderNum -1]== siteName) {
                    orderNum++;
                    return true;
                } else {
                    return false;
                }
            }
        }
        return null;
    }

    /**
     * 进行点位判断，带取舍系统
     *
     * @param list -----数据
     * @return
     */
    public Boolean detectionPathAll(List<SitePort> list) {

        // Numbers regions in the order they are first entered along the track, restarting at 1 on
        // each call while entries from earlier calls stay in orderMap and are skipped.
        Integer orderNumAll = 1;
        for (SitePort gpsData : list) {

            Set<Integer> SiteNames = siteAllMap.keySet();
            SitePort sitePort = new SitePort(gpsData.getLng(), gpsData.getLat());
            for (Integer siteName : SiteNames) {
                boolean b = IsPtInPoly(sitePort, siteAllMap.get(siteName));
//        若在某个区间面内且无判断
                if (b && !orderMap.containsKey(siteName)) {
//            顺序判定叠加存储
                    orderMap.put(siteName, orderNumAll);
                    orderNumAll++;

                }
            }

        }
//        判断结果
        if (orderMap.size() == 4) {
//        判断是否为正向或逆向行驶
            if (orderMap.get(1)==1&&orderMap.get(2)==2&&orderMap.get(3)==3&&orderMap.get(4)==4){
                return true;
            }else  if (orderMap.get(1)==4&&orderMap.get(2)==2&&orderMap.get(3)==3&&orderMap.get(4)==1){
                return true;
            }else {
            return false;
            }
        } else {
//            未经过全部区域
            return false;
        }
    }

    /**
     * 初始化路径判定器，初始平面区域
     *
     * @param list
     * @return
     */
    public Boolean itialization(List<SitePort> list) {
        try {
//       左右两边的共享边
            SitePort Point9 = this.getCrossPoint(list.get(0), list.get(7), list.get(4), list.get(5));
//        区域间共享边
            SitePort Point10 = this.getCrossPoint(list.get(0), list.get(7), list.get(3), list.get(2));
            // When no crossing is found getCrossPoint returns null, and that null is stored as a
            // vertex.
            List<SitePort> site1 = new ArrayList<>();
//  1 号区域构成的点
            site1.add(list.get(0));
            site1.add(list.get(1));
            site1.add(list.get(2));
            site1.add(Point10);
            this.site1 = site1;
//  2 号区域构成的点
            List<SitePort> site2 = new ArrayList<>();
            site2.add(list.get(2));
            site2.add(list.get(5));
            site2.add(Point9);
            site2.add(Point10);
            this.site2 = site2;
//  3 号区域构成的点
            List<SitePort> site3 = new ArrayList<>();
            site3.add(list.get(2));
            site3.add(list.get(3));
            site3.add(list.get(4));
            site3.add(list.get(5));
            this.site3 = site3;
//  4 号区域构成的点
            List<SitePort> site4 = new ArrayList<>();
            site4.add(list.get(5));
            site4.add(list.get(6));
            site4.add(list.get(7));
            site4.add(Point9);
            this.site4 = site4;
//    4个区域
            Map<Integer, List> siteAllMap = new HashMap<>();
            siteAllMap.put(1, site1);
            siteAllMap.put(2, site2);
            siteAllMap.put(3, site3);
            siteAllMap.put(4, site4);
            this.siteAllMap = siteAllMap;
            // Any exception while building, such as a list shorter than eight points, is printed
            // and reported as false, leaving siteAllMap as it was.
            return true;
        } catch (Exception e) {
            //异常处理
            e.printStackTrace();
            return false;
        }
    }

    /**
     * describe 当前点是否位于该区域内
     *
     * @param point 位置点
     * @param pts   区域点
     * @return
     */
    public boolean IsPtInPoly(SitePort point, List<SitePort> pts) {

        // 顶点个数
        int N = pts.size();
        //点在边界或顶点上时视为在多边形内
        boolean boundOrVertex = true;
        //交点个数
        int intersectCount = 0;
        //极小数的精数
        double precision = 2e-10;
        //p1, p2是多边形的顶点，p为测试点
        SitePort p1, p2;
        // Casts a ray from the point toward larger latitude and counts the edges it crosses; an
        // odd count means inside, and a point on an edge or vertex counts as inside.
        SitePort p = point;
        p1 = pts.get(0);
        //遍历多边形的每条边
        for (int i = 1; i <= N; ++i) {
            // Reference comparison, so only the vertex object itself matches.
            if (p.equals(p1)) {
                return boundOrVertex;
            }
            p2 = pts.get(i % N);
            //排除不可能
            if (p.getLng() < Math.min(p1.getLng(), p2.getLng()) || p.getLng() > Math.max(p1.getLng(), p2.getLng())) {
                p1 = p2;
                continue;
            }
            //测试点经度严格位于边的两端之间
            if (p.getLng() > Math.min(p1.getLng(), p2.getLng()) && p.getLng() < Math.max(p1.getLng(), p2.getLng())) {
                if (p.getLat() <= Math.max(p1.getLat(), p2.getLat())) {
                    if (p1.getLng().doubleValue() == p2.getLng().doubleValue() && p.getLat() >= Math.min(p1.getLat(), p2.getLat())) {
                        //点在边界上
                        return boundOrVertex;
                    }

                    if (p1.getLat().doubleValue() == p2.getLat().doubleValue()) {
                        if (p1.getLat().doubleValue() == p.getLat().doubleValue()) {
                            //点在边界上
                            return boundOrVertex;
                        } else {
                            //交点个数+1
                            ++intersectCount;
                        }
                    } else {
                        //计算交点的y坐标
                        double xinters = (p.getLng() - p1.getLng()) * (p2.getLat() - p1.getLat()) / (p2.getLng() - p1.getLng()) + p1.getLat();
                        //当前点是边界
                        if (Math.abs(p.getLat() - xinters) < precision) {
                            return boundOrVertex;
                        }

                        // xinters is the edge's latitude at the point's longitude; the ray crosses
                        // only if the point lies below it. Example: edge (lng 0, lat 0) to (lng 2,
                        // lat 4) and point (lng 1, lat 1) give xinters = 1 * 4 / 2 + 0 = 2, and 1
                        // < 2 counts one crossing.
                        if (p.getLat() < xinters) {
                            ++intersectCount;
                        }
                    }
                }
            } else {

                // When the point's longitude equals the edge's end vertex and the point is below
                // it, the next vertex p3 decides: if p1 and p3 bracket the longitude the boundary
                // passes through and counts once, otherwise it only touches and counts twice,
                // leaving parity unchanged.
                if (p.getLng().doubleValue() == p2.getLng().doubleValue() && p.getLat() <= p2.getLat()) {
                    SitePort p3 = pts.get((i + 1) % N);
                    if (p.getLng() >= Math.min(p1.getLng(), p3.getLng()) && p.getLng() <= Math.max(p1.getLng(), p3.getLng())) {
                        ++intersectCount;
                    } else {
                        intersectCount += 2;
                    }
                }
            }
            p1 = p2;
        }
        if (intersectCount % 2 == 0) {
            //偶数点在多边形外
            return false;
        } else {
            //奇数点在多边形内
            return true;
        }
    }

    /**
     * 求线段与线段的交点 ，共享边点确定（区间域获取）
     *
     * @param a
     * @param b
     * @param c
     * @param d
     * @return
     */
    public SitePort getCrossPoint(SitePort a, SitePort b, SitePort c, SitePort d) {
        double x1 = a.getLat(), y1 = a.getLng(), x2 = b.getLat(), y2 = b.getLng(),
                x3 = c.getLat(), y3 = c.getLng(), x4 = d.getLat(), y4 = d.getLng();
        // Treats latitude as x and longitude as y; MAX_VALUE marks an undefined slope when the two
        // latitudes are equal.
        double k1 = Double.MAX_VALUE, k2 = Double.MAX_VALUE;   //l1、l2直线斜率
        boolean l1_equals_0 = false, l2_equals_0 = false;      //直线斜率不存在标记
        if (x1 - x2 == 0) l1_equals_0 = true;
        if (x3 - x4 == 0) l2_equals_0 = true;
        //计算两条直线的斜率
        if (!l1_equals_0) k1 = (y1 - y2) / (x1 - x2);
        if (!l2_equals_0) k2 = (y3 - y4) / (x3 - x4);
        // Equal slopes, including both undefined, mean parallel or coincident lines and give null.
        if (k1 == k2) return null;      //两直线斜率相同 退出函数
        double x, y;
        if (l1_equals_0) {
            if (l2_equals_0)return null; //直线1与直线2都不存在斜率,两直线平行或重合
            x = x1;
            if (k2 == 0)y = y3;        //直线2斜率为0
            else y = k2 * (x - x4) + y4;
        } else if (l2_equals_0) {        //直线2不存在斜率
            x = x3;
            if (k1 == 0)y = y1;
            else y = k1 * (x - x2) + y2;
        } else {
            if (k1 == 0) {   //直线1斜率为0
                y = y1;
                x = (y - y4) / k2 + x4;
            } else if (k2 == 0) {   //直线2斜率为0
                y = y3;
                x = (y - y2) / k1 + x2;
            } else {
                // General case from equating the two line equations. Example in (lat, lng):
                // segments (0,0)-(2,2) and (0,2)-(2,0) give k1 = 1, k2 = -1, x = (2 + 2 + 0 - 2) /
                // 2 = 1 and y = 1 * (1 - 2) + 2 = 1.
                x = (k1 * x2 - k2 * x4 + y4 - y2) / (k1 - k2);
                y = k1 * (x - x2) + y2;
            }

        }
        //判断交点是否在两条线段上
        if (
                between(x1, x2, x)&& between(y1, y2, y)
              && between(x3, x4, x) && between(y3, y4, y)
        ) {
//            封装坐标系对象
            SitePort crossPoint = new SitePort(y, x);
//            保证不重复
            if (crossPoint.equals(a)||crossPoint.equals(b)){
                return null;
            }
            // The point is rebuilt as lng = y, lat = x, restoring SitePort's order.
            return crossPoint;
        }
        // Null when the lines meet outside either segment, beyond between's tolerance.
        return null;
    }

    /**
     * 判断x值是否在a，b之间
     *
     * @param a
     * @param b
     * @param target
     * @return
     */
    public boolean between(double a, double b, double target) {
//       容差0.01
        if (target >= a-0.01 && target <= b+0.01 || target <= a+0.01 && target >= b-0.01) {
            return true;
        }
        return false;
    }

}
