// Stand-in for Minecraft 1.20.1 (not the real game): the advancements of the loaded data packs, read from data/<ns>/advancements/<path>.json on the classpath.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;

/**
 * Reads one file lazily on its first lookup and caches misses too, keeping only criterion names
 * found by pattern, where the game parses every advancement fully at data load.
 */
public class ServerAdvancementManager {
	private static final Pattern CRITERION = Pattern.compile("\"(\\w+)\"\\s*:\\s*\\{\\s*\"trigger\"\\s*:\\s*\"([^\"]+)\"");
	private final Map<ResourceLocation, Optional<Advancement>> advancements = new HashMap<>();

	public Advancement m_136041_(ResourceLocation id) {
		return advancements.computeIfAbsent(id, this::load).orElse(null);
	}

	private Optional<Advancement> load(ResourceLocation id) {
		String path = "data/" + id.m_135827_() + "/advancements/" + id.m_135815_() + ".json";
		try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null)
				return Optional.empty();
			Map<String, Criterion> criteria = new LinkedHashMap<>();
			Matcher m = CRITERION.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			while (m.find())
				criteria.put(m.group(1), new Criterion());
			return Optional.of(new Advancement(id, criteria));
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + path, e);
		}
	}
}
