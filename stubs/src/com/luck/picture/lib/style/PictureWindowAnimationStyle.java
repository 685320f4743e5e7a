/* Stand-in for PictureSelector 2.x (com.luck.picture.lib.style.PictureWindowAnimationStyle, not served):
 * the anim resources the picker's screens open and close with. */
package com.luck.picture.lib.style;

public class PictureWindowAnimationStyle {

    public int activityEnterAnimation;
    public int activityExitAnimation;

    /** Uses enterAnimation to open and exitAnimation to close every screen of the picker. */
    public void ofAllAnimation(int enterAnimation, int exitAnimation) {
        activityEnterAnimation = enterAnimation;
        activityExitAnimation = exitAnimation;
    }

    public static PictureWindowAnimationStyle ofCustomWindowAnimationStyle(int enterAnimation, int exitAnimation) {
        PictureWindowAnimationStyle style = new PictureWindowAnimationStyle();
        style.ofAllAnimation(enterAnimation, exitAnimation);
        return style;
    }
}
