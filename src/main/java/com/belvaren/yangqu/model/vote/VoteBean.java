package com.belvaren.yangqu.model.vote;

import java.io.Serializable;

/**
 * A vote; Serializable because it is passed under "votebean". Shown by VoteListAdapter.
 */
public class VoteBean implements Serializable {
}
