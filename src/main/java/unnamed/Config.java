package unnamed;

public final class Config {
}
