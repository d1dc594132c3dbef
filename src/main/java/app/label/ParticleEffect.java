package app.label;

/** The rescue and adventure screens' name for {@link SparkParticleEffect}. */
public class ParticleEffect extends SparkParticleEffect {
}
