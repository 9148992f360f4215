package com.gartelor.directions.models;

import java.util.List;

/** One step of a leg: its line (polyline, precision 6) and the voice instructions spoken along it. */
public class LegStep {

    private String geometry;
    private List<VoiceInstructions> voiceInstructions;

    public String geometry() {
        return geometry;
    }

    public List<VoiceInstructions> voiceInstructions() {
        return voiceInstructions;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    /** A copy of a step with other voice instructions. */
    public static final class Builder {
        private final LegStep copy = new LegStep();

        Builder(LegStep source) {
            copy.geometry = source.geometry;
            copy.voiceInstructions = source.voiceInstructions;
        }

        public Builder voiceInstructions(List<VoiceInstructions> voiceInstructions) {
            copy.voiceInstructions = voiceInstructions;
            return this;
        }

        public LegStep build() {
            return new Builder(copy).copy;
        }
    }
}
