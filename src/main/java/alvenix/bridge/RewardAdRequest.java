package alvenix.bridge;

/**
 * What the growth SDK asks of a rewarded-video load; the loaders here read nothing from it.
 */
public class RewardAdRequest {
}
