// Stand-in for the AirPush ad SDK's listener, which is not rebuilt here: nothing calls it.
package com.tnetma.lxdwkw154880;

public interface AdListener {
}
