// Stand-in for Minecraft 1.20.1 (not the real game): a message between server and client; its toString says what it carries.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
}
