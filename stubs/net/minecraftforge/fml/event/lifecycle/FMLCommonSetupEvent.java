// Stand-in for Forge 47 (not the real mod loader): the common setup event on the mod bus.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
