package net.mirerex.afanti.activity;

/**
 * 代驾首页
 */
public class DesignatedDrivingActivity extends GestureLockBaseActivity {
}
