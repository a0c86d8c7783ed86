/*
 * Stand-in for XPopup's PopupAnimator (see com.lxj.xpopup.XPopup): popups here show without
 * animation.
 */
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
