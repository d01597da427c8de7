/**
 * Created by PauseScreen's constructor; nothing is called on it.
 */
final class GameFramework {
}
