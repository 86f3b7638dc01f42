// Stand-in for the ad SDK's ad types: only those this project uses.
package com.pubukeji.diandeows;

public enum AdType {
    INSERTSCREEN, FULLSCREEN
}
