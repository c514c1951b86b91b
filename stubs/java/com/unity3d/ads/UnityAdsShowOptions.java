// Stand-in for the Unity Ads SDK's UnityAdsShowOptions (outside code that no registry serves):
// the callers pass it with no options set.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
