// Stand-in for Minecraft 1.20.1 (not the real game): placing a block: into the clicked block if replaceable, else beside it.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
	private final BlockPos relativePos;

	public BlockPlaceContext(UseOnContext context) {
		super(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.getHitResult());
		boolean replaceClicked = context.m_43725_().m_8055_(context.m_8083_()).m_247087_();
		this.relativePos = replaceClicked ? context.m_8083_() : context.m_8083_().m_121945_(context.m_43719_());
	}

	@Override
	public BlockPos m_8083_() {
		return relativePos;
	}

	public boolean canPlace() {
		return m_43725_().m_8055_(relativePos).m_247087_();
	}
}
