/*
 * Sets up the client side: it binds three screen handler types to screen constructors, registers a
 * "cast" item property for the deluxe rod, entity renderers and a HUD render hook, then connects
 * connection events and three network receivers to the static CompetitionHudOverlay. Start packets
 * build a local competition object and make it the overlay's current one. Leaderboard packets
 * replace its rankings. End packets, joins and disconnects all clear it. Each receiver defers its
 * work to the client thread with execute, so overlay state changes on the thread that renders it.
 */
package net.bratator.juicefishingmod;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1657;
import net.minecraft.class_1787;
import net.minecraft.class_2960;
import net.minecraft.class_3929;
import net.minecraft.class_5272;
import net.bratator.juicefishingmod.client.hud.CompetitionHudOverlay;
import net.bratator.juicefishingmod.competition.FishingCompetition;
import net.bratator.juicefishingmod.competition.SkillsCompetition;
import net.bratator.juicefishingmod.entity.ModEntities;
import net.bratator.juicefishingmod.entity.client.AnglerEntityRenderer;
import net.bratator.juicefishingmod.entity.client.CollectorEntityRenderer;
import net.bratator.juicefishingmod.entity.client.FishingGuideRenderer;
import net.bratator.juicefishingmod.gui.FishBucketScreen;
import net.bratator.juicefishingmod.gui.FishDexScreen;
import net.bratator.juicefishingmod.gui.FishingRodUpgradeScreen;
import net.bratator.juicefishingmod.gui.ModScreenHandlers;
import net.bratator.juicefishingmod.item.ModItems;
import net.bratator.juicefishingmod.network.CompetitionEndPayload;
import net.bratator.juicefishingmod.network.CompetitionLeaderboardPayload;
import net.bratator.juicefishingmod.network.CompetitionStartPayload;

public class JuiceFishingModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Both helpers catch their own exceptions, so a failure there is logged and the renderer,
        // HUD and network registrations below still run.
        registerScreen();
        registerCastTexture();

        // Register entity renderers
        EntityRendererRegistry.register(ModEntities.ANGLER, AnglerEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.COLLECTOR, CollectorEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.FISHING_GUIDE, FishingGuideRenderer::new);

        // Register competition HUD overlay for ALL competition displays (fishing + skills)
        HudRenderCallback.EVENT.register((drawContext, renderTickCounter) -> {
            float tickDelta = renderTickCounter.method_60637(true);
            CompetitionHudOverlay.render(drawContext, tickDelta);
        });

        // Clear competition HUD when leaving server
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Clearing on both disconnect and join keeps a competition shown on one server from
            // carrying over to the next session.
            CompetitionHudOverlay.clearCompetition();
            System.out.println("🚪 Player disconnected - Competition HUD cleared");
        });

        // Clear competition HUD when joining server (fresh start)
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            CompetitionHudOverlay.clearCompetition();
            System.out.println("🌐 Player joined server - Competition HUD cleared (fresh start)");
        });

        // Register client packet receivers for all competition types

        // Competition start - display in HUD overlay (handles both fishing and skills)
        ClientPlayNetworking.registerGlobalReceiver(
                CompetitionStartPayload.ID,
                (payload, context) -> {
                    // Run on client thread
                    context.client().execute(() -> {
                        System.out.println("📦 Received competition start packet: " + payload.competitionType());

                        try {
                            // Check if it's a skills competition
                            String competitionType = payload.competitionType();
                            
                            // A type such as "SKILLS_X" becomes the skill name "X" via
                            // substring(7), the prefix length. Any type without the prefix is
                            // treated as a FishingCompetition.CompetitionType name.
                            if (competitionType.startsWith("SKILLS_")) {
                                // Skills competition - extract skill type
                                String skillName = competitionType.substring(7); // Remove "SKILLS_" prefix
                                System.out.println("⚡ Processing skills competition: " + skillName);
                                
                                try {
                                    // valueOf is case-sensitive and throws
                                    // IllegalArgumentException for names not in SkillType. The
                                    // catch below logs that and leaves the overlay as it was.
                                    SkillsCompetition.SkillType skillType = SkillsCompetition.SkillType.valueOf(skillName);
                                    // The object exists only for display. The 30 is a fixed
                                    // argument, not read from the packet, while the end time comes
                                    // from payload.endTime().
                                    SkillsCompetition skillsCompetition = new SkillsCompetition(skillType, 30);
                                    
                                    CompetitionHudOverlay.setCurrentSkillsCompetition(skillsCompetition, payload.endTime());
                                    System.out.println("✅ Skills competition HUD overlay set successfully: " + skillType.getDisplayName());
                                } catch (IllegalArgumentException e) {
                                    System.err.println("❌ Unknown skill type from server: " + skillName);
                                }
                            } else {
                                // Fishing competition
                                System.out.println("🎣 Processing fishing competition: " + competitionType);
                                
                                try {
                                    // Same lookup rule as for skills: an unknown or differently
                                    // cased name lands in the catch below and the HUD keeps its
                                    // previous state.
                                    FishingCompetition.CompetitionType type = FishingCompetition.CompetitionType.valueOf(competitionType);
                                    // As with skills, the 45 is fixed here rather than sent by the
                                    // server.
                                    FishingCompetition competition = new FishingCompetition(type, 45);
                                    
                                    CompetitionHudOverlay.setCurrentFishingCompetition(competition, payload.endTime());
                                    System.out.println("✅ Fishing competition HUD overlay set successfully: " + type.name());
                                } catch (IllegalArgumentException e) {
                                    System.err.println("❌ Unknown fishing competition type: " + competitionType);
                                }
                            }
                        } catch (Exception e) {
                            // Any other failure, such as a null competitionType making startsWith
                            // throw, stops here instead of escaping the scheduled task.
                            e.printStackTrace();
                        }
                    });
                }
        );

        // Competition end packet - clear the HUD overlay
        ClientPlayNetworking.registerGlobalReceiver(
                CompetitionEndPayload.ID,
                (payload, context) -> {
                    // Run on client thread
                    context.client().execute(() -> {
                        // Competition ended - clear the HUD overlay
                        CompetitionHudOverlay.clearCompetition();
                    });
                }
        );

        // Leaderboard updates - update HUD overlay
        ClientPlayNetworking.registerGlobalReceiver(
                CompetitionLeaderboardPayload.ID,
                (payload, context) -> {
                    // Run on client thread
                    context.client().execute(() -> {
                        // Convert packet entries to HUD entries
                        List<CompetitionHudOverlay.LeaderboardEntry> hudEntries = new ArrayList<>();
                        // Entries are copied in payload order into the overlay's own record type.
                        // An empty topPlayers list still yields an empty list, which is passed on
                        // along with the local player's rank and score.
                        for (CompetitionLeaderboardPayload.LeaderboardEntry entry : payload.topPlayers()) {
                            hudEntries.add(new CompetitionHudOverlay.LeaderboardEntry(
                                    entry.playerName(),
                                    entry.score(),
                                    entry.rank()
                            ));
                            System.out.println("   " + entry.rank() + ". " + entry.playerName() + " - " + entry.score());
                        }

                        // Update HUD overlay with leaderboard
                        CompetitionHudOverlay.updateLeaderboard(
                                hudEntries,
                                payload.playerRank(),
                                payload.playerScore()
                        );
                    });
                }
        );
    }

    private void registerScreen() {
        // All three registrations share one try, so an exception on one skips every registration
        // after it.
        try {
            // Register screen handlers
            class_3929.method_17542(ModScreenHandlers.FISHING_ROD_UPGRADE_SCREEN_HANDLER, FishingRodUpgradeScreen::new);
            class_3929.method_17542(ModScreenHandlers.FISH_BUCKET_SCREEN_HANDLER, FishBucketScreen::new);
            class_3929.method_17542(ModScreenHandlers.FISH_DEX_SCREEN_HANDLER, FishDexScreen::new);

            System.out.println("Screen handlers registered successfully!");
        } catch (Exception e) {
            System.err.println("Failed to register screen handler: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void registerCastTexture() {
        try {
            // The lambda is evaluated per stack and returns only 1.0F or 0.0F, so the property
            // acts as an on/off switch for the "cast" model.
            class_5272.method_27879(
                    ModItems.DELUXE_FISHING_ROD,
                    class_2960.method_60654("cast"),
                    (stack, world, entity, seed) -> {
                        // A null entity always yields 0.0F, before any hand is inspected.
                        if (entity == null) {
                            return 0.0F;
                        }

                        // Check which hand holds this item
                        boolean isMainHand = entity.method_6047() == stack;
                        // == compares identity, so a hand counts only when it holds this very
                        // stack instance, not an equal copy.
                        boolean isOffHand = entity.method_6079() == stack;

                        // A fishing rod in the main hand takes precedence over the off hand
                        if (entity.method_6047().method_7909() instanceof class_1787) {
                            // Example: the deluxe rod is in the off hand and a class_1787 item is
                            // in the main hand, so isOffHand becomes false. Unless the main-hand
                            // stack is this same stack, the check below then returns 0.0F.
                            isOffHand = false;
                        }

                        if (!isMainHand && !isOffHand) {
                            return 0.0F;
                        }

                        // Check if player has fishing bobber (line is cast)
                        if (entity instanceof class_1657) {
                            // Only a class_1657 with a non-null field_7513 gets 1.0F. Any other
                            // entity type falls through to 0.0F even when holding the stack.
                            return ((class_1657) entity).field_7513 != null ? 1.0F : 0.0F;
                        }

                        return 0.0F;
                    }
            );
        } catch (Exception e) {
            System.err.println("Failed to register cast texture: " + e.getMessage());
            // Continue without the cast texture rather than crashing
        }
    }

}
