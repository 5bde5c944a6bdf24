/*
 * Sets up the mod on startup: it registers content, commands and event hooks, then ties saved data
 * to the server's life cycle. Game data is loaded once the server has started and is saved as it
 * stops. When a player joins, the server thread sends them the current fishing and skills
 * competitions; on disconnect the zone detector is told which player left. The tacklebox command
 * opens an upgrade screen on the held Deluxe Fishing Rod stack, looking in the main hand before
 * the off hand.
 */
package net.bratator.juicefishingmod;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Optional;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.class_747;
import net.bratator.juicefishingmod.competition.CompetitionManager;
import net.bratator.juicefishingmod.competition.SkillsCompetitionManager;
import net.bratator.juicefishingmod.data.FishRecordsData;
import net.bratator.juicefishingmod.data.FishingZoneManager;
import net.bratator.juicefishingmod.data.PlayerFishData;
import net.bratator.juicefishingmod.entity.ModEntities;
import net.bratator.juicefishingmod.fish.FishPriceConfig;
import net.bratator.juicefishingmod.gui.FishingRodUpgradeScreenHandler;
import net.bratator.juicefishingmod.gui.ModScreenHandlers;
import net.bratator.juicefishingmod.item.ModItemGroups;
import net.bratator.juicefishingmod.item.ModItems;
import net.bratator.juicefishingmod.loot.FishingLootPoolManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main mod class for Juice Fishing
 */
public class JuiceFishingMod implements ModInitializer {

	/**
	 * Shared logger, used for the startup and shutdown messages below.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger("JuiceFishingMod");
	public static final String MOD_ID = "juicefishingmod";
	public static final String MOD_NAME = "Juice Fishing";

	// Mod metadata
	public static final String MOD_VERSION = fetchModVersion();

	/**
	 * Mod id checked in the loader to detect the optional companion mod.
	 */
	private static final String FISHING_REAL_MOD_ID = "fishingreal";

	/**
	 * Asks the loader on every call rather than caching the result, so it reflects the loader's
	 * current mod list each time.
	 */
	public static boolean isFishingRealLoaded() {
		return FabricLoader.getInstance().isModLoaded(FISHING_REAL_MOD_ID);
	}

	/**
	 * Each step here only registers or initializes; file-backed data is not read until the
	 * SERVER_STARTED callback, since it needs a running server.
	 */
	@Override
	public void onInitialize() {
		// Log whether Fishing Real is present
		if (isFishingRealLoaded()) {
			System.out.println("Fishing Real Detected");
		}

		// Register screen handlers
		ModScreenHandlers.registerScreenHandlers();

		// Register mod entities
		ModEntities.registerModEntities();

		// Initialize competition managers
		CompetitionManager.initialize();
		// Both competition managers are initialized before any callback below calls getInstance on
		// them.
		SkillsCompetitionManager.initialize();

		// Initialize fishing zone detection system
		net.bratator.juicefishingmod.util.FishingZoneDetector.initialize();

		// Register all items and item groups
		ModItems.registerItems();
		// Items are registered before their item groups, so the groups can refer to items that
		// already exist.
		ModItemGroups.registerItemGroups();

		// Register Pokemon fishing lock events
		FishingLootPoolManager.registerPokemonLockEvents();

		// Register commands
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			// Main fishing bucket command
			net.bratator.juicefishingmod.command.FishBucketCommand.register(dispatcher, registryAccess);

			// Fishing zone management command
			net.bratator.juicefishingmod.command.FishingZoneCommand.register(dispatcher);

			// Entity spawner commands
			net.bratator.juicefishingmod.command.SpawnAnglerCommand.register(dispatcher, registryAccess);
			// Each command class adds its own literal to the same dispatcher; this callback may
			// run again whenever commands are rebuilt.
			net.bratator.juicefishingmod.command.SpawnCollectorCommand.register(dispatcher, registryAccess);

			// Player commands
			net.bratator.juicefishingmod.command.SellFishCommand.register(dispatcher, registryAccess);
			// Both registryAccess and dispatcher are passed to command classes that build
			// item-based arguments.
			net.bratator.juicefishingmod.command.RecycleCommand.register(dispatcher, registryAccess);
			// Registered alongside the other selling commands.
			net.bratator.juicefishingmod.command.SellTreasureCommand.register(dispatcher, registryAccess);
			// This and the later registrations take only the dispatcher.
			net.bratator.juicefishingmod.command.BountyCommand.register(dispatcher);
			// Price lookups rely on FishPriceConfig, which is only filled in once the server has
			// started.
			net.bratator.juicefishingmod.command.FishPriceCommand.register(dispatcher, registryAccess);
			// Registered like the other player commands.
			net.bratator.juicefishingmod.command.FishDexCommand.register(dispatcher, registryAccess);
			// Needs only the dispatcher.
			net.bratator.juicefishingmod.command.SpawnGuideCommand.register(dispatcher);
			// Pairs with the skills manager initialized earlier.
			net.bratator.juicefishingmod.command.SkillsCompetitionCommand.register(dispatcher);
			// Registered before the lastcomp command below.
			net.bratator.juicefishingmod.command.CompEndCommand.register(dispatcher);

			// register the 'lastcomp' command (usage: /lastcomp)
			net.bratator.juicefishingmod.command.LastCompCommand.register(dispatcher);

			// register tackle box command (usage: /tacklebox)
			registerCommands(dispatcher, registryAccess, environment);

			// Zone alerts command for disabling alerts
			net.bratator.juicefishingmod.command.ZoneAlertsCommand.register(dispatcher);
		});

		// Register server lifecycle events for data loading
		ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			// Runs once the server has fully started, so the loaders below can reach the server's
			// storage.
			LOGGER.info("Server started - Loading fishing data...");

			// Load all persistent fishing data
			PlayerFishData.loadAllFishData();
			// Loads the zones used by the zone detector and zone command.
			FishingZoneManager.loadZones();
			// Loot pools are loaded before prices and records, following the order of these calls.
			FishingLootPoolManager.loadAllLoot();
			// Fills in the prices used by the selling commands.
			FishPriceConfig.loadPriceConfig();
			// Records are saved again in the SERVER_STOPPING callback.
			FishRecordsData.loadRecords();
			// Alert preferences are loaded here and saved on shutdown.
			net.bratator.juicefishingmod.data.ZoneAlertPreferences.loadPreferences();

			// Load competition data from files
			try {
				// If this load throws, the skills load on the next line is skipped, because both
				// share one try.
				CompetitionManager.getInstance().loadCompetitionsFromFile();
				// Runs only when the fishing competition load succeeded.
				SkillsCompetitionManager.getInstance().loadCompetitionsFromFile();
				// Logged only when both loads finished without an exception.
				LOGGER.info("✅ Competition data loaded successfully!");
			} catch (Exception e) {
				// Only the message is logged, without a stack trace, and startup carries on.
				LOGGER.error("❌ Failed to load competition data: {}", e.getMessage());
			}

			// This line is reached even when the competition load failed.
			LOGGER.info("Fishing data loaded successfully!");
		});

		// Zone data, loot and prices are not saved here; only records, alert preferences and
		// competitions are.
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
			// Save fish records on shutdown
			FishRecordsData.saveRecords();
			// Saved outside the try, so its failure is not caught by the handler below.
			net.bratator.juicefishingmod.data.ZoneAlertPreferences.savePreferences();

			// Save competition data on shutdown
			try {
				// As on load, an exception here skips the skills save.
				CompetitionManager.getInstance().saveCompetitionsToFile();
				SkillsCompetitionManager.getInstance().saveCompetitionsToFile();
				// Printed only when both competitions were saved.
				LOGGER.info("✅ Competition data saved successfully on server shutdown!");
			} catch (Exception e) {
				// Shutdown carries on after this error is logged.
				LOGGER.error("❌ Failed to save competition data on shutdown: {}", e.getMessage());
			}
		});

		// Send current competition state to players when they join
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			// This try guards the scheduling of the task; the inner tries catch errors that occur
			// while the queued task runs.
			try {
				// Send current competition data to joining player on the server thread
				server.execute(() -> {
					// The player is read inside the task, on the server thread.
					class_3222 player = handler.method_32311();

					// Console trace of each join.
					System.out.println("🌐 Player " + player.method_7334().getName() + " joined - sending competition data");
					
					// Send fishing competition if active
					CompetitionManager fishingManager = CompetitionManager
							.getInstance();
					// Guards against a manager that getInstance returned as null.
					if (fishingManager != null) {
						// A separate try means a failed fishing send does not stop the skills send
						// that follows.
						try {
							fishingManager.sendCurrentCompetitionToPlayer(player);
							// Printed only after the send returned normally.
							System.out.println("✅ Sent fishing competition data to " + player.method_7334().getName());
						} catch (Exception e) {
							// Failures go to standard error and are not rethrown.
							System.err.println("❌ Failed to send fishing competition data: " + e.getMessage());
						}
					}

					// Send skills competition if active
					SkillsCompetitionManager skillsManager = SkillsCompetitionManager
							.getInstance();
					// Same null guard and per-send error handling as for the fishing manager.
					if (skillsManager != null) {
						// Isolated from the fishing send above.
						try {
							// Sends the active skills competition, if there is one.
							skillsManager.sendCurrentCompetitionToPlayer(player);
							// Printed only when the send succeeded.
							System.out.println("✅ Sent skills competition data to " + player.method_7334().getName());
						} catch (Exception e) {
							// Logged and swallowed, like the fishing send.
							System.err.println("❌ Failed to send skills competition data: " + e.getMessage());
						}
					}
				});
			} catch (Exception e) {
				// Stack trace printed after the message.
				LOGGER.error("Failed to send competition data to joining player: " + e.getMessage());
				// Goes to standard error.
				e.printStackTrace();
			}
		});

		// Handle player disconnect to clean up tracking
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			// The disconnecting player's method_5667 value is passed so the detector can drop its
			// per-player tracking.
			net.bratator.juicefishingmod.util.FishingZoneDetector.onPlayerDisconnect(handler.method_32311().method_5667());
		});

	}

	/**
	 * Register commands
	 */
	private void registerCommands(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess,
								  class_2170.class_5364 environment) {
		// /tacklebox command
		dispatcher.register(class_2170.method_9247("tacklebox")
				.executes(context -> {
					// The command acts on the player who ran it.
					class_3222 player = context.getSource().method_9207();

					// Both stay null unless a Deluxe Fishing Rod is found in a hand.
					class_1799 fishingRod = null;
					// Records which hand the rod is in, for the screen title and the chat message.
					class_1268 rodHand = null;

					// Check if player is holding a fishing rod in main hand
					class_1799 mainHand = player.method_6047();
					// The main hand is checked first, so when both hands hold a rod the main-hand
					// rod is used.
					if (mainHand.method_7909() instanceof net.bratator.juicefishingmod.item.DeluxeFishingRodItem) {
						fishingRod = mainHand;
						// field_5808 stands for the main hand; it is compared against again when
						// the label is built.
						rodHand = class_1268.field_5808;
					}

					// If not in main hand, check off hand
					if (fishingRod == null) {
						class_1799 offHand = player.method_6079();
						if (offHand.method_7909() instanceof net.bratator.juicefishingmod.item.DeluxeFishingRodItem) {
							fishingRod = offHand;
							rodHand = class_1268.field_5810;
						}
					}

					// When neither hand holds the rod, the else branch explains how to use the
					// command.
					if (fishingRod != null) {
						// Open the fishing rod inventory directly
						final class_1799 finalFishingRod = fishingRod;

						// The remainder keeps the sign of hashCode, and abs makes it 0 to 9999;
						// for example, a hash of -123456 gives -3456 and then "Rod #3456".
						String rodId = "Rod #" + Math.abs(fishingRod.hashCode() % 10000);
						// Any hand other than field_5808 is labeled "Off Hand".
						String handText = rodHand == class_1268.field_5808 ? "Main Hand" : "Off Hand";

						// The factory passes the same stack object to the handler, so the upgrade
						// screen acts on the rod the player is holding.
						player.method_17355(new class_747(
								(syncId, inventory, owner) -> new FishingRodUpgradeScreenHandler(syncId, inventory, finalFishingRod),
								class_2561.method_43470("Tackle Box - " + rodId + " (" + handText + ")")
						));

						// The § codes color the chat text, green here and red or gray below.
						player.method_7353(class_2561.method_43470("§aOpened tackle box for fishing rod in " + handText.toLowerCase() + "!"), false);
					} else {
						player.method_7353(class_2561.method_43470("§cYou must be holding a Deluxe Fishing Rod to use this command!"), false);
						player.method_7353(class_2561.method_43470("§7Hold the fishing rod in your main hand or off hand, then use /tacklebox"), false);
					}

					// Returns 1 in both branches, so the command counts as run even when no rod
					// was found.
					return 1;
				})
		);
	}

	/**
	 * Fetch mod version from metadata
	 */
	private static String fetchModVersion() {
		// Reads the version from this mod's metadata and falls back to "1.0.0" when no container
		// exists for MOD_ID.
		Optional<ModContainer> modContainer = FabricLoader.getInstance().getModContainer(MOD_ID);
		return modContainer
				.map(container -> container.getMetadata().getVersion().getFriendlyString())
				.orElse("1.0.0");
	}
}
