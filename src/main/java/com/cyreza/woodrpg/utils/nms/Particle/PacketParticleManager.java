/*
 * Declares a public class that has no fields, constructors or methods.
 */
package com.cyreza.woodrpg.utils.nms.Particle;

public class PacketParticleManager {
}
