// Stand-in for Brigadier's CommandDispatcher: holds the command tree and parses and runs a typed line (no leading slash).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true);

    /** Adds a root command; registering the same literal again merges its children. */
    public void register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
    }

    /** Runs the command the line ends on and returns its result; throws the furthest parse error if none matches. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandSyntaxException[] error = {new CommandSyntaxException("Unknown or incomplete command", reader)};
        Match<S> match = walk(root, reader, source, new LinkedHashMap<>(), error);
        if (match == null) {
            throw error[0];
        }
        return match.command().run(new CommandContext<>(source, match.arguments()));
    }

    private record Match<S>(Command<S> command, Map<String, Object> arguments) {
    }

    /** Tries node's children from the reader's cursor (depth first, backtracking), keeping the furthest error. */
    private Match<S> walk(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments,
                          CommandSyntaxException[] error) {
        int start = reader.getCursor();
        for (CommandNode<S> child : relevantChildren(node, reader)) {
            reader.setCursor(start);
            if (!child.canUse(source)) {
                continue;
            }
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            try {
                child.parse(reader, childArguments);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader);
                }
            } catch (CommandSyntaxException e) {
                offer(error, e);
                continue;
            }
            if (!reader.canRead()) {
                if (child.getCommand() != null) {
                    return new Match<>(child.getCommand(), childArguments);
                }
                offer(error, new CommandSyntaxException("Unknown or incomplete command", reader));
                continue;
            }
            reader.skip();
            if (!reader.canRead()) {
                offer(error, new CommandSyntaxException("Incorrect argument for command", reader));
                continue;
            }
            Match<S> match = walk(child, reader, source, childArguments, error);
            if (match != null) {
                return match;
            }
        }
        reader.setCursor(start);
        offer(error, new CommandSyntaxException(node == root ? "Unknown or incomplete command"
                : "Incorrect argument for command", reader));
        return null;
    }

    /** As in Brigadier: a literal child named by the next word wins alone; otherwise every argument child is tried. */
    private List<CommandNode<S>> relevantChildren(CommandNode<S> node, StringReader reader) {
        String rest = reader.getRemaining();
        String word = rest.indexOf(' ') < 0 ? rest : rest.substring(0, rest.indexOf(' '));
        for (CommandNode<S> child : node.getChildren()) {
            if (child.isLiteral() && child.getName().equals(word)) {
                return List.of(child);
            }
        }
        return node.getChildren().stream().filter(child -> !child.isLiteral()).toList();
    }

    private static void offer(CommandSyntaxException[] error, CommandSyntaxException candidate) {
        if (candidate.getCursor() > error[0].getCursor()) {
            error[0] = candidate;
        }
    }
}
