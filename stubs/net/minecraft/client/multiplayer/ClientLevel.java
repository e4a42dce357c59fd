// Stand-in for Minecraft 1.20.1 (not the real game): the client's copy of a level, which its particles live in.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
