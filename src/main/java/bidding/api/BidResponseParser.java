/*
 * Turns a JSON bid response into WrapperBid objects and hands them to a bidder manager. The
 * constructor registers the parser as observer on both the data source wrapper and the holder.
 * onResponse later reads those observers back to reach the holder and the manager listener, so
 * that wiring must already be in place. A non-null response walks the seatbid and bid arrays,
 * builds and filters bids, wraps them in a BidResponse and passes it to the manager's callback
 * through onBidSuccess. A null response or a network failure ends in onBidFailure, and the
 * manager's result object receives the response or error before each callback.
 */
package bidding.api;

import com.pubmatic.sdk.common.log.POBLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import aderror.AdError2;

import bidresponse.BidResponse;

import network.NetworkResult;
import network.ResponseCommunicator;

import utils.PlayerUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wrapper.Reward;
import wrapper.WrapperAdRequest;
import wrapper.WrapperBid;
import wrapper.WrapperManager;

import app.data.DataSourceHolder;
import app.data.DataSourceWrapper;

public final class BidResponseParser<AdDescriptorType extends AdDescriptor>
    implements ResponseCommunicator.ResponseHandler,
        BidListenerHost.BidListener<AdDescriptorType>,
        ResponseProvider.ResponseListener<AdDescriptorType>,
        ResponseCommunicator.ResponseValidator {

  public final AdRequest adRequest;

  /**
   * Holder cast to a response provider; onResponse casts it back to a DataSourceHolder to reach
   * its observer.
   */
  public final ResponseProvider<AdDescriptorType> responseHost;

  /**
   * Wrapper whose observer field the constructor sets to this parser.
   */
  public final BidListenerHost builder;

  public final ResponseCommunicator communicator;

  /**
   * Must be a WrapperManager.ManagerListener when set, because onResponse and onFailure cast it to
   * reach the manager; while it is null, parsed responses and failures end without any callback.
   */
  public ResponseTarget<AdDescriptorType> listener;

  public NetworkResult networkResult;

  /**
   * Marker type with no methods; delivery goes through a cast to WrapperManager.ManagerListener.
   */
  public interface ResponseTarget<AdDescriptorType extends AdDescriptor> {}

  public BidResponseParser(
      WrapperAdRequest adRequest,
      DataSourceWrapper builder,
      DataSourceHolder responseHost,
      ResponseCommunicator communicator) {
    this.adRequest = adRequest;
    this.communicator = communicator;

    // Raw-type double cast: the holder must implement ResponseProvider at run time, while the
    // generic argument is unchecked.
    this.responseHost = (ResponseProvider<AdDescriptorType>) (ResponseProvider) responseHost;
    // Registering this parser as the holder's observer is what makes holder.observer non-null in
    // onResponse; without it parsed bids are never delivered.
    responseHost.observer = (ResponseProvider.ResponseListener<WrapperBid>) (ResponseProvider.ResponseListener) this;

    this.builder = builder;
    // onResponse starts from builder.observer, so this registration is needed before any response
    // can be parsed or any invalid-input failure reported.
    builder.observer = (BidListenerHost.BidListener<WrapperBid>) (BidListenerHost.BidListener) this;
  }

  @Override
  public void onResponse(Object obj) {
    // obj must be a JSONObject or null; any other type fails this cast before anything is logged.
    JSONObject data = (JSONObject) obj;
    if (data != null) {
        POBLog.debug("POBCommunicator", "Successfully received Ad response from server - %s", data.toString());
    }

    DataSourceWrapper responseBuilder = (DataSourceWrapper) builder;
      POBLog.debug("PMResponseParser", "response :%s", data);
      if (data != null) {
          // Collects every kept bid, in seatbid order and then bid order within each seat.
          ArrayList wrapperBids = new ArrayList();
          BidListenerHost.BidListener<WrapperBid> builderObserver = responseBuilder.observer;
          if (builderObserver != null) {
              BidResponseParser pmResponseParser = (BidResponseParser) builderObserver;
              // The holder is reached through the observer parser, which is this instance unless
              // the public observer field was replaced.
              DataSourceHolder holder = (DataSourceHolder) pmResponseParser.responseHost;
              // With no holder observer the response is only logged and neither onBidSuccess nor
              // onBidFailure runs.
              if (holder.observer == null) {
                  POBLog.error("POBBidsBuilder", "Listener is null, execution of Wrapper ad builder gets break.");
              } else {
                  boolean isSendAllBids = false;
                  String loggerName = null;
                  String trackerName = null;

                  // Each getter here throws on a missing key, so one absent field skips the rest.
                  // Without ext, sendAllBids stays false and both names stay null. With
                  // sendallbids 1 but no loginfo, sendAllBids is already true when the throw
                  // happens. With a logger but no tracker, only the tracker stays null.
                  try {
                      JSONObject ext = data.getJSONObject("ext");
                      // optInt gives 0 for a missing or non-numeric flag, so only a non-zero value
                      // turns on sending all bids.
                      if (ext.optInt("sendallbids") != 0) {
                          isSendAllBids = true;
                      }

                      ext = ext.getJSONObject("loginfo");
                      loggerName = ext.getString("logger");
                      trackerName = ext.getString("tracker");
                  } catch (JSONException e) {
                      POBLog.error("POBBidsBuilder", "Unable to fetch logger and tracker details");
                  }

                  // A missing or empty seatbid array leaves the bid list empty, and that empty
                  // list is still delivered through onBidSuccess.
                  JSONArray jsonSeatBids = data.optJSONArray("seatbid");
                  if (jsonSeatBids != null && jsonSeatBids.length() > 0) {
                      for (int index = 0; index < jsonSeatBids.length(); ++index) {
                          JSONObject seatBid = jsonSeatBids.optJSONObject(index);
                          // optJSONObject returns null for entries that are not objects, so those
                          // seats are skipped.
                          if (seatBid != null) {
                              JSONArray jsonBids = seatBid.optJSONArray("bid");
                              // optString returns an empty string for a missing seat; that case is
                              // stored as null on every bid of this seat.
                              String seat = seatBid.optString("seat");
                              if (seat.isEmpty()) {
                                  seat = null;
                              }

                              if (jsonBids != null) {
                                  for (int bidIndex = 0; bidIndex < jsonBids.length(); ++bidIndex) {
                                      // Fields are read with opt getters, so missing keys give
                                      // empty strings, 0 or 0.0 instead of throwing.
                                      JSONObject jsonBidObj = jsonBids.optJSONObject(bidIndex);
                                      WrapperBid wrapperBid = new WrapperBid();
                                      wrapperBid.rawBid = jsonBidObj;
                                      wrapperBid.impressionId = jsonBidObj.optString("impid");
                                      wrapperBid.id = jsonBidObj.optString("id");
                                      wrapperBid.adMarkup = jsonBidObj.optString("adm");
                                      wrapperBid.crid = jsonBidObj.optString("crid");
                                      wrapperBid.seat = seat;
                                      wrapperBid.price = jsonBidObj.optDouble("price", 0.0);
                                      String dealId = jsonBidObj.optString("dealid");
                                      // dealId is set only when PlayerUtils.isEmpty returns false,
                                      // so otherwise the bid keeps its WrapperBid default.
                                      if (!PlayerUtils.isEmpty(dealId)) {
                                          wrapperBid.dealId = dealId;
                                      }
                                      wrapperBid.nurl = jsonBidObj.optString("nurl");
                                      wrapperBid.width = jsonBidObj.optInt("w");
                                      wrapperBid.height = jsonBidObj.optInt("h");
                                      jsonBidObj.optString("lurl");
                                      // Everything up to the end of this block needs the bid's ext
                                      // object; without it hasEcpm, winner, crType,
                                      // refreshInterval, rewards, summaries and targeting keep
                                      // their WrapperBid defaults.
                                      JSONObject bidExt = jsonBidObj.optJSONObject("ext");
                                      if (bidExt != null) {
                                          // netEcpm stores the parsed value and hasEcpm records
                                          // whether it is positive: netecpm 1.25 gives 1, while a
                                          // missing or 0 value gives 0.
                                          wrapperBid.hasEcpm =
                                                  (wrapperBid.netEcpm = bidExt.optDouble("netecpm", 0.0)) > 0.0 ? 1 : 0;
                                          // Only a winner value of 1 marks the bid as the winner;
                                          // a missing value reads as 0.
                                          wrapperBid.winner = bidExt.optInt("winner") == 1;
                                          String crType = wrapperBid.crType = bidExt.optString("crtype");
                                          String configKey = "video";
                                          // A creative type of exactly "video" selects the video
                                          // config and enables reward parsing; any other type,
                                          // including an empty one, uses the banner config.
                                          wrapperBid.video = "video".equals(crType);
                                          // The interval starts from ext.refreshInterval and is
                                          // replaced by clientconfig.refreshinterval when that key
                                          // exists; for example ext 30 with clientconfig 60 gives
                                          // 60, and ext 30 with no clientconfig key stays 30.
                                          int refreshInterval = bidExt.optInt("refreshInterval", 0);
                                          if (!wrapperBid.video) {
                                              configKey = "banner";
                                          }
                                          JSONObject adTypeConfig = bidExt.optJSONObject(configKey);
                                          if (adTypeConfig != null) {
                                              JSONObject clientConfig = adTypeConfig.optJSONObject("clientconfig");
                                              if (clientConfig != null) {
                                                  refreshInterval = clientConfig.optInt("refreshinterval", refreshInterval);
                                                  if (wrapperBid.video) {
                                                      JSONObject rewardConfig = clientConfig.optJSONObject("reward");
                                                      if (rewardConfig != null) {
                                                          JSONArray jsonRewards = rewardConfig.optJSONArray("rewards");
                                                          if (jsonRewards != null && jsonRewards.length() > 0) {
                                                              // The list is created whenever the rewards array is
                                                              // non-empty, so it is empty rather than null if
                                                              // every entry is rejected.
                                                              wrapperBid.rewards = new ArrayList<>(jsonRewards.length());
                                                              for (int rewardIndex = 0; rewardIndex < jsonRewards.length(); rewardIndex++) {
                                                                  JSONObject jsonReward = jsonRewards.optJSONObject(rewardIndex);
                                                                  // Entries missing either type or value are skipped
                                                                  // without a warning.
                                                                  if (jsonReward != null && jsonReward.has("type")
                                                                          && jsonReward.has("value")) {
                                                                      String rewardType = jsonReward.optString("type", "");
                                                                      String rewardValue = jsonReward.optString("value");
                                                                      int amount;
                                                                      try {
                                                                          // The value must be a decimal integer string: "10"
                                                                          // yields a reward of 10, while "abc" or "10.5" logs
                                                                          // a warning and falls back to 0.
                                                                          amount = Integer.parseInt(rewardValue);
                                                                      } catch (NumberFormatException e) {
                                                                          POBLog.warn("POBBid",
                                                                                  "Received invalid reward values");
                                                                          amount = 0;
                                                                      }
                                                                      // Only positive amounts are kept, so 0, negative and
                                                                      // unparsable values never produce a Reward.
                                                                      if (amount > 0) {
                                                                          List<Reward> rewards = wrapperBid.rewards;
                                                                          if (rewards != null) {
                                                                              rewards.add(new Reward(rewardType, amount));
                                                                          }
                                                                      }
                                                                  }
                                                              }
                                                          }
                                                      }
                                                  }
                                              }
                                          }
                                          // Non-positive intervals turn refresh off, positive ones are raised to at least 5
                                          if (refreshInterval <= 0) {
                                              // Worked cases: -1 or 0 gives 0, 3 gives 5, 5 stays
                                              // 5, and 30 stays 30.
                                              refreshInterval = 0;
                                          } else if (refreshInterval <= 5) {
                                              refreshInterval = 5;
                                          }
                                          wrapperBid.refreshInterval = refreshInterval;
                                          JSONArray jsonSummaries = bidExt.optJSONArray("summary");
                                          if (jsonSummaries != null && jsonSummaries.length() > 0) {
                                              // Summaries are parsed one entry at a time; when an
                                              // entry throws JSONException it is logged and the
                                              // loop moves on to the next one.
                                              wrapperBid.summaries = new ArrayList<>(jsonSummaries.length());
                                              for (int summaryIndex = 0; summaryIndex < jsonSummaries.length(); summaryIndex++) {
                                                  try {
                                                      List<WrapperBid.Summary> summaries = wrapperBid.summaries;
                                                      if (summaries != null) {
                                                          summaries.add(WrapperBid.Summary.fromJson(
                                                                  jsonSummaries.getJSONObject(summaryIndex)));
                                                      }
                                                  } catch (JSONException e) {
                                                      POBLog.error("POBBid",
                                                              "Exception on parsing summary object : "
                                                              + e.getMessage());
                                                  }
                                              }
                                          }
                                          JSONObject prebid = bidExt.optJSONObject("prebid");
                                          if (prebid != null) {
                                              JSONObject jsonTargeting = prebid.optJSONObject("targeting");
                                              if (jsonTargeting != null) {
                                                  try {
                                                      // The try block wraps the whole key loop, so a
                                                      // JSONException on one key stops reading and keeps
                                                      // only the keys stored before it.
                                                      wrapperBid.targeting = new HashMap<>(4);
                                                      Iterator<String> keys = jsonTargeting.keys();
                                                      while (keys.hasNext()) {
                                                          String key = keys.next();
                                                          String value = jsonTargeting.getString(key);
                                                          Map<String, String> targeting = wrapperBid.targeting;
                                                          if (targeting != null) {
                                                              targeting.put(key, value);
                                                          }
                                                      }
                                                  } catch (JSONException e) {
                                                      POBLog.error("POBBid",
                                                              "Exception on parsing prebid object : "
                                                              + e.getMessage());
                                                  }
                                              }
                                          }
                                      }

                                      // Bids whose id PlayerUtils.isEmpty reports as empty are
                                      // dropped with a warning; only the others reach the
                                      // response.
                                      if (!PlayerUtils.isEmpty(wrapperBid.id)) {
                                          String responseCrType = wrapperBid.crType;
                                          String responseNurl = wrapperBid.nurl;
                                          int responseWidth1 = wrapperBid.width;
                                          int responseHeight1 = wrapperBid.height;
                                          String responseLurl = wrapperBid.landingUrl;
                                          int responseHasEcpm = wrapperBid.hasEcpm;
                                          // An empty crType or nurl is stored as null on the
                                          // delivered bid rather than as an empty string.
                                          responseCrType = PlayerUtils.isEmpty(responseCrType) ? null : responseCrType;
                                          responseNurl = PlayerUtils.isEmpty(wrapperBid.nurl) ? null : responseNurl;
                                          responseWidth1 = wrapperBid.width == 0 ? 0 : responseWidth1;
                                          responseHeight1 = wrapperBid.height == 0 ? 0 : responseHeight1;
                                          Map<String, String> targetingParams = wrapperBid.targeting;
                                          // The delivered bid is a new WrapperBid filled by
                                          // WrapperBid.copy; the values captured above are then
                                          // written over whatever copy set.
                                          WrapperBid uniqueBid = new WrapperBid();
                                          WrapperBid.copy(uniqueBid, wrapperBid);

                                          Map<String, String> owTargetingParams = wrapperBid.targeting;
                                          if (owTargetingParams != null && !owTargetingParams.isEmpty()) {
                                              uniqueBid.targeting = wrapperBid.targeting;
                                          } else {
                                              uniqueBid.targeting = targetingParams;
                                          }

                                          uniqueBid.crType = responseCrType;
                                          uniqueBid.nurl = responseNurl;
                                          uniqueBid.width = responseWidth1;
                                          uniqueBid.height = responseHeight1;
                                          uniqueBid.landingUrl = responseLurl;
                                          uniqueBid.hasEcpm = responseHasEcpm;
                                          wrapperBids.add(uniqueBid);
                                      } else {
                                          POBLog.warn("POBBidsBuilder", "Bid id is invalid and hence ignoring this OW bid.");
                                      }
                                  }
                              }
                          }
                      }
                  }

                  // The response's refresh interval comes from the first kept bid only; with no
                  // kept bids it is 0.
                  int refreshInterval = wrapperBids.size() > 0 ? ((WrapperBid) wrapperBids.get(0)).refreshInterval : 0;

                  ResponseProvider.ResponseListener<WrapperBid> responseListener = holder.observer;
                  // winningBid, nextHighestBid, targetingInfo and customData are left null here;
                  // the response carries all kept bids, the raw JSON, and the logger, tracker and
                  // sendAllBids values read from ext.
                  BidResponse wrapperAdResponse = new BidResponse<>();
                  wrapperAdResponse.bids = wrapperBids;
                  wrapperAdResponse.winningBid = null;
                  wrapperAdResponse.nextHighestBid = null;
                  wrapperAdResponse.targetingInfo = null;
                  wrapperAdResponse.logger = loggerName;
                  wrapperAdResponse.tracker = trackerName;
                  wrapperAdResponse.refreshInterval = refreshInterval;
                  wrapperAdResponse.response = data;
                  wrapperAdResponse.sendAllBids = isSendAllBids;
                  wrapperAdResponse.customData = null;
                  // The holder's observer is cast back to a parser to find the manager listener;
                  // when that listener is null the parsed response is discarded.
                  BidResponseParser wrapperResponseParser = (BidResponseParser) responseListener;
                  ResponseTarget listener = wrapperResponseParser.listener;
                  if (listener != null) {
                      WrapperManager.ManagerListener managerListener = (WrapperManager.ManagerListener) listener;
                      POBLog.debug("POBManager", "Ready to share Wrapper bid");
                      WrapperManager POBManager = managerListener.outer;
                      // The response is stored on the manager's result before onBidSuccess, so it
                      // is already there when the callback runs.
                      BidderResult bidderResult = POBManager.result;
                      if (bidderResult != null) {
                          bidderResult.adResponse = wrapperAdResponse;
                      }

                      BidderCallback callback = POBManager.callback;
                      if (callback != null) {
                          callback.onBidSuccess(POBManager, wrapperAdResponse);
                      }
                  }
              }
          }
      }
      else {
          // A null response reports error code 1007 through the same manager path that success
          // uses, storing the error on the result before calling onBidFailure.
          POBLog.error("PMResponseParser", "Listener not set to respond back for invalid input");
          BidListenerHost.BidListener<WrapperBid> builderObserver = responseBuilder.observer;
          if (builderObserver != null) {
              AdError2 error = new AdError2(1007, "Listener not set to respond back for invalid input");
              BidResponseParser parser = (BidResponseParser) builderObserver;
              ResponseTarget listener1 = parser.listener;
              if (listener1 != null) {
                  WrapperManager manager = ((WrapperManager.ManagerListener) listener1).outer;
                  BidderResult bidderResult = manager.result;
                  if (bidderResult != null) {
                      bidderResult.error = error;
                  }

                  BidderCallback callback = manager.callback;
                  if (callback != null) {
                      callback.onBidFailure(manager, error);
                  }
              }
          }
      }

  }

    @Override
    public void onFailure(AdError2 adError) {
        // adError must be non-null, since its description is read for this log line.
        POBLog.debug("POBCommunicator", "Failed to receive an Ad response from server - %s", adError.description);
        ResponseTarget<AdDescriptorType> listener = this.listener;
        if (listener != null) {
            // Same delivery path as onResponse: the listener is cast to ManagerListener, the error
            // is stored on the manager's result, and then onBidFailure runs; a null listener means
            // no callback runs.
            WrapperManager POBManager = ((WrapperManager.ManagerListener) listener).outer;
            BidderResult bidderResult = POBManager.result;
            if (bidderResult != null) {
                bidderResult.error = adError;
            }

            BidderCallback callback = POBManager.callback;
            if (callback != null) {
                callback.onBidFailure(POBManager, adError);
            }

        }
    }
}
