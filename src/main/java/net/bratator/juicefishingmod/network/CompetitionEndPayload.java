/*
 * Signals that a competition has ended as a network message with no data; every instance is alike,
 * and the type is keyed by the one ID constant.
 */
package net.bratator.juicefishingmod.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record CompetitionEndPayload() implements class_8710 {
    public static final class_8710.class_9154<CompetitionEndPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("juicefishingmod", "competition_end"));
    
    /**
     * The record has no components, so the codec is built from one fixed instance rather than from
     * any fields.
     */
    public static final class_9139<class_9129, CompetitionEndPayload> CODEC = class_9139.method_56431(new CompetitionEndPayload());
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        // Returns the shared constant, so every instance reports the same payload type.
        return ID;
    }
}
