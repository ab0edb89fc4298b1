/*
 * Stand-in for SDKBox's activity, which hands the activity's events on to SDKBox plug-ins. No
 * plug-in is used here, so it adds nothing to the engine's activity.
 */
package com.sdkbox.plugin;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SDKBoxActivity extends Cocos2dxActivity {
}
