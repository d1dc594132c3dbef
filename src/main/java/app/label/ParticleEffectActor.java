package app.label;

/** The puzzle screen's name for {@link SparkParticleEffect}. */
public class ParticleEffectActor extends SparkParticleEffect {
}
