/*
 * Turns a media upload response into a QwsMediaUploadResultSetModel. Its medias list holds one
 * QwsMediaModel per uploaded media entity, copied field by field by the private overload. The
 * public transform checks the outer response and then walks the result set by index, so the model
 * list keeps the service's order.
 */
package de.teldetec.kleinanzeigen.advertise.domain.usecase;

import de.teldetec.kleinanzeigen.advertise.data.entity.media.MediaUploadResponse;
import de.teldetec.kleinanzeigen.advertise.data.entity.media.QwsMediaEntity;
import de.teldetec.kleinanzeigen.advertise.data.entity.media.QwsMediaUploadResultSetEntity;
import de.teldetec.kleinanzeigen.advertise.presentation.model.media.QwsMediaModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.media.QwsMediaUploadResultSetModel;

import java.util.ArrayList;
import java.util.List;

public class MediaUploadTransformer {

  /**
   * Only a null response or serviceResult throws. If the result set is null, the medias list is
   * empty.
   */
  public QwsMediaUploadResultSetModel transform(MediaUploadResponse dataEntity) {
    if (dataEntity == null || dataEntity.serviceResult == null) {
      throw new IllegalArgumentException("entity must be valid to be transformed");
    }

    QwsMediaUploadResultSetModel model = new QwsMediaUploadResultSetModel();
    QwsMediaUploadResultSetEntity resultSetEntity = dataEntity.serviceResult.qwsMediaUploadResultSet;
    if (resultSetEntity != null) {
      // A null medias list is treated like an empty one: the count is 0, the loop is skipped and
      // the model gets an empty list instead of a NullPointerException.
      final int entityCount = resultSetEntity.medias == null ? 0 : resultSetEntity.medias.size();
      final List<QwsMediaModel> mediaModels = new ArrayList<>(entityCount);

      for (int i = 0; i < entityCount; i++) {
        mediaModels.add(transform(resultSetEntity.medias.get(i)));
      }
      model.setMedias(mediaModels);
    } else {
      // Both branches set a list, so callers can read medias without checking for null.
      model.setMedias(new ArrayList<>());
    }

    return model;
  }

  private QwsMediaModel transform(QwsMediaEntity qws) {
    QwsMediaModel model = new QwsMediaModel();
    model.setSid(qws.sid);
    model.setMd5Hash(qws.md5Hash);
    model.setFileName(qws.filename);
    model.setUrl(qws.url);
    return model;
  }
}
