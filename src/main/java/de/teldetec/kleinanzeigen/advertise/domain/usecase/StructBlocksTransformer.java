/*
 * Rebuilds the struct-blocks tree of a response as presentation models. Each block holds entries,
 * and each entry holds values. A value may carry a child block, which createElvoTec converts by
 * calling itself, so nesting of any depth is copied. Items are appended in source order to the
 * lists the models expose through their getters, so the order from the service is kept.
 */
package de.teldetec.kleinanzeigen.advertise.domain.usecase;

import de.teldetec.kleinanzeigen.advertise.data.entity.structblocks.ElvoTecEntity;
import de.teldetec.kleinanzeigen.advertise.data.entity.structblocks.ElvoTecEntryEntity;
import de.teldetec.kleinanzeigen.advertise.data.entity.structblocks.ElvoTecValueEntity;
import de.teldetec.kleinanzeigen.advertise.data.entity.structblocks.StructBlocksResponse;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTec;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecEntry;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecValue;
import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;

public class StructBlocksTransformer {

  public StructBlocksModel transform(StructBlocksResponse structBlocksEntity) {

    StructBlocksModel blocksModel = new StructBlocksModel();
    // serviceResult, structBlocks and blocks are read without null checks, so the response must
    // carry all three.
    blocksModel.setName(structBlocksEntity.serviceResult.structBlocks.name);

    for (ElvoTecEntity elvoTecEntity : structBlocksEntity.serviceResult.structBlocks.blocks) {
      ElvoTec elvoTec = createElvoTec(elvoTecEntity);
      // Relies on getBlocks returning a list that the model has already created and that can be
      // added to.
      blocksModel.getBlocks().add(elvoTec);
    }

    return blocksModel;
  }

  private ElvoTec createElvoTec(ElvoTecEntity elvoTecEntity) {
    ElvoTec elvoTec = new ElvoTec();
    elvoTec.setName(elvoTecEntity.name);
    elvoTec.setOrder(elvoTecEntity.order);
    elvoTec.setRequired(elvoTecEntity.required);
    elvoTec.setCommercial(elvoTecEntity.commercial);
    elvoTec.setEntriesAdjacent(elvoTecEntity.entriesAdjacent);

    // entries, and each entry's values, must be non-null lists. An empty list just produces a
    // block or entry with nothing added.
    for (ElvoTecEntryEntity elvoTecEntryEntity : elvoTecEntity.entries) {
      ElvoTecEntry entry = new ElvoTecEntry();
      entry.setOrder(elvoTecEntryEntity.order);
      entry.setDataType(elvoTecEntryEntity.dataType);
      entry.setHint(elvoTecEntryEntity.hint);
      entry.setInputType(elvoTecEntryEntity.inputType);
      entry.setMinimumLength(elvoTecEntryEntity.minimumLength);
      entry.setMaximumLength(elvoTecEntryEntity.maximumLength);
      entry.setStructDataType(elvoTecEntryEntity.structDataType);
      entry.setDateFormat(elvoTecEntryEntity.dateFormat);
      entry.setHideTopPlaceholder(elvoTecEntryEntity.hideTopPlaceholder);

      for (ElvoTecValueEntity elvoTecValueEntity : elvoTecEntryEntity.values) {
        ElvoTecValue value = new ElvoTecValue();
        value.setId(elvoTecValueEntity.id);
        value.setIsDefault(elvoTecValueEntity.isDefault);
        value.setValue(elvoTecValueEntity.value);

        // Recursion stops at values whose child is null, so the model tree mirrors the depth of
        // the source tree.
        if (elvoTecValueEntity.child != null) {
          ElvoTec child = createElvoTec(elvoTecValueEntity.child);
          value.setChild(child);
        }

        entry.getValues().add(value);
      }

      elvoTec.getEntries().add(entry);
    }

    return elvoTec;
  }

}
