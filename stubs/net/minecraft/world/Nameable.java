// Stand-in for Minecraft 1.20.1 (not the real game): something with a name.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface Nameable {
	Component m_7755_();

	boolean m_8077_();

	default Component m_5446_() {
		return m_7755_();
	}
}
