// Stand-in for Minecraft's level: its side, time, entities and blocks; explosions, sounds and updates are recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final boolean f_46443_;
    public long gameTime;
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<String> log = new ArrayList<>();
    private final RegistryAccess registries = new RegistryAccess();

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    public long m_46467_() { return gameTime; }

    public RegistryAccess m_9598_() { return registries; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /**
     * Stores only, with no block updates.
     */
    public void setBlockAndUpdate(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, entity -> entity != except && filter.test(entity));
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> entity.m_20191_().intersects(box) && filter.test(entity)).toList();
    }

    /** Stops at the first solid block along the ray, else misses at its end. */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 ray = context.to().m_82546_(context.from());
        // Samples 16 points per block and tests whole blocks; Minecraft steps through each crossed
        // block and tests its collision shape.
        int steps = (int) (ray.m_82553_() * 16) + 1;
        for (int i = 0; i <= steps; i++) {
            BlockPos pos = BlockPos.containing(context.from().m_82549_(ray.m_82490_((double) i / steps)));
            if (m_8055_(pos).m_60734_().solid) {
                return new BlockHitResult(new AABB(pos).m_82371_(context.from(), context.to()).orElse(context.from()), false);
            }
        }
        return new BlockHitResult(context.to(), true);
    }

    public void m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        // Records only; Minecraft breaks blocks and hurts entities.
        log.add("explode " + x + " " + y + " " + z + " " + power);
    }

    public void m_6269_(Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Records only; Minecraft sends the sound to nearby players.
        log.add("sound " + sound.location());
    }

    /**
     * Records only; no neighbors are updated.
     */
    public void m_46717_(BlockPos pos, Block block) { log.add("update " + pos); }

    public enum ExplosionInteraction { NONE }
}
