/*
 * Stand-in for the game's native side: receives AdAllMakes' native method and keeps the call in
 * ShadowAppActivity.calls.
 */
package gamenative;

import org.cocos2dx.cpp.AdAllMakes;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdAllMakes.class)
public class ShadowAdAllMakes {
    @Implementation
    protected static void RewardTypeCall(int rewardType) {
        ShadowAppActivity.record("RewardTypeCall(" + rewardType + ")");
    }
}
