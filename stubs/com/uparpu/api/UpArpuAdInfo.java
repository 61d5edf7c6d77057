// Stand-in for the UpArpu ad SDK (an ad service, not rebuilt here): the ad a callback is about.
package com.uparpu.api;

public class UpArpuAdInfo {
}
