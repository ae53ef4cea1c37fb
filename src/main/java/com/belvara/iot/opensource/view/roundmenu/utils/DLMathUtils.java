package com.belvara.iot.opensource.view.roundmenu.utils;

/**
 * 描述： 计算工具类，主要计算两个坐标之间的距离，两条直线之间的夹角度数
 */

public class DLMathUtils {

    /**
     *  获取两个点的距离(这个坐标内的各个点)
     * @param x1 点1坐标x
     * @param y1 点1坐标y
     * @param x2 点2坐标x
     * @param y2 点2坐标y
     * @return 两点之间的距离
     */
    public static double getDistanceFromTwoSpot(float x1, float y1,
                                                float x2, float y2) {
        float width = 0.0f;
        float height = 0.0f;
        double distance = 0.0;
        if (x1 > x2) {
            width = x1 - x2;
        } else {
            width = x2 - x1;
        }
        if (y1 > y2) {
            height = y1 - y2;
        } else {
            height = y2 - y1;
        }
        distance = Math.sqrt((width * width) + (height * height));

        return distance;
    }


    /**
     * 获取两条直线的夹角
     *
     * @param rad1X 点1坐标x
     * @param rad1Y 点1坐标y
     * @param rad2X 点2坐标x
     * @param rad2Y 点2坐标y
     * @return 角度
     */
    public static double getRotationBetweenLines(float rad1X, float rad1Y,
                                                 float rad2X, float rad2Y) {
        double k1 = (double) (rad1Y - rad1Y) / (2*rad1X - rad1X);
        double k2 = (double) (rad2Y - rad1Y) / (rad2X - rad1X);
        double tmpDegree = Math.abs(k1 - k2) / (1.0F + k1 * k2);
        double rotate = Math.atan(tmpDegree) / Math.PI * 180.0D;
        // 主要是判断角度之间所占的象限
        // 在第一象限里面的角度在求出角度后，需要用90-rotate
        // rad1X,rad1Y为（0，0）点
        // rad2X>rad1X && rad2Y<rad1Y 第一象限
        if (rad2X > rad1X && rad2Y < rad1Y) {
            rotate = 90.0F - rotate;
        }
        // rad2X>rad1X && rad2Y>rad1Y  第二象限
        else if (rad2X > rad1X && rad2Y > rad1Y) {
            rotate = rotate + 90.0F;
        }
        // rad2X<rad1X && rad2Y>rad1Y  第三象限
        else if (rad2X < rad1X && rad2Y > rad1Y) {
            rotate = 270.0F - rotate;
        }
        // rad2X<rad1X && rad2Y<rad1Y  第四象限
        else if (rad2X < rad1X && rad2Y < rad1Y) {
            rotate = rotate + 270.0F;
        }
        // rad2X==rad1X && rad2Y<rad1Y
        else if (rad2X == rad1X && rad2Y < rad1Y) {
            rotate = 0.0F;
        }
        // rad2X==rad1X && rad2Y>rad1Y
        else if (rad2X == rad1X && rad2Y > rad1Y) {
            rotate = 180.F;
        }
        // rad2X>rad1X && rad2Y==rad1Y
        else if (rad2X > rad1X && rad2Y == rad1Y) {
            rotate = 90.0F;
        }
        // rad2X<rad1X && rad2Y==rad1Y
        else if (rad2X < rad1X && rad2Y == rad1Y) {
            rotate = 270.0F;
        }
        // 其余情况（如两点重合）
        else {
            rotate = 0.0F;
        }
        return rotate;
    }
}
