// Stand-in for the dkplayer video player library (com.dueeeke, not served): base type of the player kernels.
package com.dueeeke.videoplayer.player;

public abstract class PlayerFactory {
}
