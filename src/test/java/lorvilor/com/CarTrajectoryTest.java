/*
 * Builds a reference site from metre offsets around lng 120, lat 30, optionally turned, and checks
 * the library on it: page coordinates, vehicle positions, heading angles, bearings and vector
 * angles, and the order of a track through the site, one point at a time and as a batch. Each test
 * makes its own tools through CarTrajectory, so no state passes between tests.
 */
package lorvilor.com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import lorvilor.com.pojo.SitePort;
import lorvilor.com.pojo.XyPojo;
import lorvilor.com.tools.LngLatToXYTools;
import lorvilor.com.tools.PathInOrderPro;
import lorvilor.com.tools.RotationAngleTools;

/** The jobs of the library, each started as a caller would, on the reference site. */
class CarTrajectoryTest {
    /**
     * Length of one degree of latitude on a sphere of radius 6371000 m, about 111195 m.
     */
    private static final double METRES_PER_DEGREE = Math.PI * 6371000 / 180;
    /**
     * Corners in metres (east, north), kept in order because the frame test expects index i to
     * come back with serial i + 1.
     */
    private static final double[][] SITE = {{23, 13.5}, {23, 5.5}, {13, 5.5}, {13, 0},
            {10, 0}, {10, 5.5}, {0, 5.5}, {0, 13.5}};
    /**
     * The 23 m site width is expected to span 761 page units, about 33.09 units per metre.
     */
    private static final double SCALE = 761 / 23.0;

    /** A point east and north metres from lng 120, lat 30, after turning the site by degrees anticlockwise. */
    private static SitePort at(double east, double north, double degrees) {
        double r = Math.toRadians(degrees);
        double e = east * Math.cos(r) - north * Math.sin(r);
        // Longitude is divided by cos 30° because a degree of longitude at that latitude is
        // shorter than a degree of latitude.
        double n = east * Math.sin(r) + north * Math.cos(r);
        return new SitePort(120 + e / (METRES_PER_DEGREE * Math.cos(Math.toRadians(30))), 30 + n / METRES_PER_DEGREE);
    }

    private static List<SitePort> site(double degrees) {
        List<SitePort> list = new ArrayList<>();
        for (double[] p : SITE) {
            list.add(at(p[0], p[1], degrees));
        }
        return list;
    }

    private static void assertAt(double x, double y, XyPojo p) {
        assertEquals(x, p.getX(), 0.5);
        assertEquals(y, p.getY(), 0.5);
    }

    @Test
    void siteFrame() {
        LngLatToXYTools tools = CarTrajectory.getSiteTools(null, 600);
        List<XyPojo> page = tools.siteAdjust(site(0));
        assertEquals(8, page.size());
        for (int i = 0; i < 8; i++) {
            assertEquals(String.valueOf(i + 1), page.get(i).getSerial());
            // Point 1 (23, 13.5) gives 23 × 33.09 + 10 = 771 and 13.5 × 33.09 + 20 = 466.7, which
            // are the literal values checked next.
            assertAt(SITE[i][0] * SCALE + 10, SITE[i][1] * SCALE + 20, page.get(i));
        }
        assertAt(771.0, 466.7, page.get(0));
        assertAt(340.9, 20.0, page.get(4));

        LngLatToXYTools small = CarTrajectory.getSiteTools(400, 200);
        small.siteAdjust(site(0));
        // Passing 400 and 200 gives the same scaling on both axes: the 13.5 m height over 165
        // units, about 12.22.
        assertEquals(165 / 13.5, small.getxScaling(), 0.01);
        assertEquals(165 / 13.5, small.getyScaling(), 0.01);
    }

    @Test
    void vehiclePosition() {
        LngLatToXYTools tools = CarTrajectory.getSiteTools(null, null);
        tools.siteAdjust(site(0));
        SitePort garage = at(11.5, 2.75, 0);
        // The garage at (11.5, 2.75) gives 11.5 × 33.09 + 10 = 390.5 and 2.75 × 33.09 + 20 =
        // 111.0.
        assertAt(390.5, 111.0, tools.getLngLatToXyPro(garage.getLng(), garage.getLat()));
        SitePort point1 = site(0).get(0);
        assertAt(771.0, 466.7, tools.getLngLatToXyPro(point1.getLng(), point1.getLat()));
    }

    @Test
    void vehicleHeading() {
        LngLatToXYTools tools = CarTrajectory.getSiteTools(null, null);
        tools.siteAdjust(site(30));
        double site = tools.getAngles();
        // A 30° turn in metres becomes an edge of slope tan 30° × cos 30° = 0.5 in the lng/lat
        // plane, about 26.57°.
        assertEquals(Math.toDegrees(Math.atan(0.5)), site, 0.01);

        RotationAngleTools angles = CarTrajectory.getCarPoint(tools, 12.5);
        assertEquals(100 - site - 90, angles.getCarAngle(100), 1e-9);
        assertEquals(100 - site - 12.5, angles.getCarAnglePro(100), 1e-9);
        assertEquals(Math.toRadians(450 - site - 90), angles.getCarRadian(450), 1e-9);
        // With 450: 450 − 26.57 − 90 = 333.4 is kept, while 450 − 26.57 − 12.5 = 410.9 is expected
        // to drop by 360 to 50.9.
        assertEquals(Math.toRadians(450 - site - 12.5 - 360), angles.getCarRadianPro(450), 1e-9);
    }

    @Test
    void bearingAndVectorAngles() {
        // Bearings from (120, 30), with due east at 0° and the angle growing toward lower
        // latitude.
        double[][] toAndAngle = {{121, 30, 0}, {121, 29, 45}, {120, 29, 90}, {119, 29, 135},
                {119, 30, 180}, {119, 31, 225}, {120, 31, 270}, {121, 31, 315}};
        for (double[] t : toAndAngle) {
            assertEquals(t[2], RotationAngleTools.getAngle(120, 30, t[0], t[1]), 1e-9);
        }

        XyPojo centre = new XyPojo(1D, 1D);
        // The vectors (2, 0) and (1, 1) meet at π/4.
        assertEquals(0.7854, RotationAngleTools.Radian(centre, new XyPojo(3D, 1D), new XyPojo(2D, 2D)), 1e-4);
        assertEquals(90, RotationAngleTools.Angles(centre, new XyPojo(3D, 1D), new XyPojo(1D, 4D)), 1e-9);
        // A zero-length vector gives −1.
        assertEquals(-1, RotationAngleTools.Radian(centre, centre, new XyPojo(2D, 2D)));
        assertEquals(-1, RotationAngleTools.Angles(centre, new XyPojo(2D, 2D), centre));
    }

    @Test
    void livePathOrder() {
        PathInOrderPro order = CarTrajectory.getPathOrder(site(0));
        SitePort[] track = {at(18, 9.5, 0), at(19, 10, 0), at(11.5, 9.5, 0), at(11.5, 2.75, 0), at(5, 9.5, 0)};
        // The point (19, 10) is expected to give no decision (null), and the point after it is
        // still accepted.
        Boolean[] expected = {true, null, true, true, true};
        for (int i = 0; i < track.length; i++) {
            assertEquals(expected[i], order.detectionPath(track[i].getLng(), track[i].getLat()));
        }

        SitePort garage = at(11.5, 2.75, 0);
        // A new checker given only the garage returns false, while in the run above it returns
        // true.
        assertFalse(CarTrajectory.getPathOrder(site(0)).detectionPath(garage.getLng(), garage.getLat()));
    }

    @Test
    void batchPathOrder() {
        SitePort r1 = at(18, 9.5, 0), r2 = at(11.5, 9.5, 0), r3 = at(11.5, 2.75, 0), r4 = at(5, 9.5, 0);
        assertTrue(CarTrajectory.getPathOrder(site(0)).detectionPathAll(Arrays.asList(r1, r2, r3, r4)));
        assertTrue(CarTrajectory.getPathOrder(site(0)).detectionPathAll(Arrays.asList(r4, r2, r3, r1)));
        assertFalse(CarTrajectory.getPathOrder(site(0)).detectionPathAll(Arrays.asList(r2, r1, r3, r4)));
        // The reverse order also passes, swapping the first two points fails, and a track without
        // r4 fails.
        assertFalse(CarTrajectory.getPathOrder(site(0)).detectionPathAll(Arrays.asList(r1, r2, r3)));

        // A site of seven points is rejected.
        assertFalse(new PathInOrderPro().itialization(site(0).subList(0, 7)));
    }
}
