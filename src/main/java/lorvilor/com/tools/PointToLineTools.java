package lorvilor.com.tools;

import lorvilor.com.pojo.SitePort;

/**
 * Point-to-line geometry, worked in the lng/lat plane.
 */
public class PointToLineTools {

    /**
     * 求点到直线的垂足
     * @param lineStart 直线起点
     * @param lineEnd   直线终点
     * @param point     被测试点
     * @return 垂足
     */
    public static SitePort getFoot(SitePort lineStart, SitePort lineEnd, SitePort point) {
        double dx = lineEnd.getLng() - lineStart.getLng();
        double dy = lineEnd.getLat() - lineStart.getLat();
        // t is the foot's fraction along start to end and is not clamped, so the foot can lie
        // beyond the segment; equal endpoints give 0/0, so NaN.
        double t = ((point.getLng() - lineStart.getLng()) * dx + (point.getLat() - lineStart.getLat()) * dy)
                / (dx * dx + dy * dy);
        return new SitePort(lineStart.getLng() + t * dx, lineStart.getLat() + t * dy);
    }
}
