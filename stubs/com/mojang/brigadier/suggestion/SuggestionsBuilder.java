// Stand-in for Brigadier's SuggestionsBuilder: collects suggested completions for an argument.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final List<String> suggestions = new ArrayList<>();

    public SuggestionsBuilder suggest(String text) {
        suggestions.add(text);
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        // Keeps bare strings, without Brigadier's text ranges.
        return CompletableFuture.completedFuture(new Suggestions(List.copyOf(suggestions)));
    }
}
