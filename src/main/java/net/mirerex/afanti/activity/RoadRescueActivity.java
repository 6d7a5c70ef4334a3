package net.mirerex.afanti.activity;

/**
 * 关于爱车道路救援
 */
public class RoadRescueActivity extends GestureLockBaseActivity {
}
