/*
 * Builds the three tools one site needs: a lng/lat-to-page converter, an angle corrector bound to
 * that converter, and a region-order checker built from the site's eight boundary points. The
 * converter passed to getCarPoint must have run siteAdjust before the corrector reads its rotation
 * angle.
 */
package lorvilor.com;

import java.util.List;

import lorvilor.com.pojo.SitePort;
import lorvilor.com.tools.LngLatToXYTools;
import lorvilor.com.tools.PathInOrderPro;
import lorvilor.com.tools.RotationAngleTools;

public  class CarTrajectory {

    /**
     * 初始化厂站坐标系
     * @param xPage 页面宽度
     * @param yPage 页面高度
     * @return 厂站
     */
    public static LngLatToXYTools getSiteTools(Integer xPage, Integer yPage){
        LngLatToXYTools toXYTools;
        // Both sizes must be non-null to be used; if either is null the default page size is
        // taken.
        if(xPage != null && yPage != null){
            toXYTools= new LngLatToXYTools(xPage,yPage);
        }else {
            toXYTools= new LngLatToXYTools();
        }
        return toXYTools;
    }

    /**
     * 获取车辆角度计算工具
     * @param toXYTools 厂站
     * @param errorValue 偏差角度
     * @return 返回计算工具
     */
    public static RotationAngleTools getCarPoint( LngLatToXYTools toXYTools,double errorValue){
        return new RotationAngleTools(toXYTools,errorValue);
    }

    public static PathInOrderPro getPathOrder( List<SitePort> list){
        PathInOrderPro orderPro = new PathInOrderPro();
        // The boolean from itialization is not checked here; on failure the checker's region map
        // stays null.
        orderPro.itialization(list);
        return orderPro;
    }

}
