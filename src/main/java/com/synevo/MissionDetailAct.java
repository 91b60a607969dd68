/*
 * Shows one collaborative task and lets the user change its ratio and remark, revoke it, or jump
 * to report screens, depending on the task's status, type and role. initData fills the views
 * either from a server MoreTask passed as "task_data" or from separate local extras plus an "item"
 * map. Whether moreTask ended up non-null then chooses the path in every later method. Edits and
 * revocations are not saved here: update and delete pack a Bundle with the list position, hand it
 * to AeApplication.sendMessage for MoreAssCaseDetailAct or MoreAssNewAct, and then finish. The
 * left and right buttons reach leftsubmit and rightsubmit through onViewClicked.
 */
package com.synevo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.b.MoreTask;
import com.synevo.k.KeyDataCache;
import com.synevo.utils.GloBalParams;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;

import java.util.HashMap;

public class MissionDetailAct extends BAct {
  @BindView(R.id.case_num) TextView caseType;
  @BindView(R.id.baodan_num) TextView assName;
  @BindView(R.id.baoan_num) TextView assPhone;
  @BindView(R.id.case_type) TextView missionType;
  @BindView(R.id.case_date) EditText missionProgress;
  @BindView(R.id.case_remark) EditText missionRemark;
  @BindView(R.id.buttom_btn) View mButtomBtn;
  @BindView(R.id.left_btn) TextView leftBtn;
  @BindView(R.id.right_btn) TextView rightBtn;

  /**
   * List position read from the "position" extra (0 if missing) and sent back as "pos" in every
   * Bundle built by update and delete.
   */
  private int index;
  /**
   * When true, server-task updates and all revocations go to MoreAssCaseDetailAct instead of
   * MoreAssNewAct; local-task updates ignore it.
   */
  private boolean isChange;
  /**
   * Map from the "item" extra. Local updates send a copy of it, while delete sends this field
   * itself.
   */
  HashMap item;
  /**
   * Set only when a "task_data" extra exists. Null means the screen is showing local data, and
   * every later method branches on that.
   */
  MoreTask moreTask;

  private String mCaseCode;
  private String mTaskCode;
  private int mCaseStatus;
  private String mCaseType;
  /**
   * Sign passed in the extras. It equals "1" when updateBtn should configure the buttons.
   */
  private String mTaskSign;

  @Override public int getLayoutId() {
    return R.layout.activity_mission_detail;
  }

  @Override protected void initData() {
    tvTitle.setText("协同任务详情");
    caseType.setText("---");
    String reAssessor,reMobilePhone,xietongRemark,reAssessorType;
    Intent intent = getIntent();
    isChange = intent.getBooleanExtra("isChange", false);
    mCaseCode = intent.getStringExtra("case_code");
    mCaseStatus = intent.getIntExtra("case_status", -1);
    mCaseType = intent.getStringExtra("case_type");
    mTaskCode = intent.getStringExtra("task_code");
    mTaskSign = intent.getStringExtra("task_sign");
    item = (HashMap) intent.getSerializableExtra("item");
    // Server path: the MoreTask's own fields fill the views and decide the buttons.
    if (intent.getSerializableExtra("task_data") != null) {
      moreTask = (MoreTask) intent.getSerializableExtra("task_data");

      assName.setText(moreTask.getUserName());
      assPhone.setText(moreTask.getMobilePhone());
      // A task sign of "1" shows as lead (主办), and anything else shows as assisting (协办).
      missionType.setText(moreTask.getTaskSign().equals("1") ? "主办" : "协办");
      missionProgress.setText(moreTask.getTaskRatio());
      xietongRemark = moreTask.getTaskRemark();
      // A null remark, or one equal to DEFAULT_NULL_STR, shows as empty. update turns an empty box
      // back into DEFAULT_NULL_STR, so the placeholder survives a save without edits.
      missionRemark.setText(xietongRemark == null || xietongRemark.equals(GloBalParams.DEFAULT_NULL_STR) ? "" : xietongRemark);
      index = intent.getIntExtra("position", 0);

      caseType.setText(moreTask.getTaskName());
      // The sign from the extras, not the task's own sign, picks between configuring the buttons
      // and hiding the whole bottom bar.
      if (mTaskSign.equals("1")) {
        updateBtn();
      }else {
        mButtomBtn.setVisibility(View.GONE);
      }
      // Runs after the block above and can undo it. For a lead task whose recipient is the current
      // user, the bar is shown again even if it was just hidden, and the revoke button is hidden,
      // leaving only the right button.
      if (moreTask.getTaskSign().equals("1")) {
        leftBtn.setVisibility(View.GONE);
        if (moreTask.getTaskRecipient().equals(AeApplication.getInstance().userCode)) {
          mButtomBtn.setVisibility(View.VISIBLE);
        }
      }
    } else {
      // Local path: values come from separate extras. mission_type defaults to 1 (lead) and
      // mission_progress to 0.
      reAssessor = intent.getStringExtra("detailUserName");
      assName.setText(reAssessor);
      reMobilePhone = intent.getStringExtra("detailMobilePhone");
      assPhone.setText(reMobilePhone);
      int missionTypem = intent.getIntExtra("mission_type", 1);
      int missionProgressm = intent.getIntExtra("mission_progress", 0);
      reAssessorType = missionTypem == 1 ? "主办" : "协办";
      missionType.setText(reAssessorType);
      missionProgress.setText(missionProgressm + "");
      xietongRemark = intent.getStringExtra("mission_remark");
      missionRemark.setText(xietongRemark == null || xietongRemark.equals(GloBalParams.DEFAULT_NULL_STR) ? "" : xietongRemark);
      index = intent.getIntExtra("position", 0);

      // The bar is always shown here. For a lead entry the left (revoke) button is hidden, so only
      // the right button remains.
      if (missionTypem == 1) {
        mButtomBtn.setVisibility(View.VISIBLE);
        leftBtn.setVisibility(View.GONE);
      }else {
        mButtomBtn.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Validates the ratio box and then reports the edit. Any validation failure toasts and returns
   * before finish, so the user stays on the screen to correct it.
   */
  private void update() {
    if (moreTask!=null) {//服务器数据
      String missionProgress1 = missionProgress.getText().toString();
      if (TextUtils.isEmpty(missionProgress1)) {
        toast("任务比例不能为空");
        return;
      }else if (missionProgress1.equals("0")){
        toast("任务比例不能为0");
        return;
      }

      String missionRemark1 = missionRemark.getText().toString();
      // An empty remark is stored as DEFAULT_NULL_STR, the same placeholder that initData hides.
      moreTask.setTaskRemark(missionRemark1.equals("") ? GloBalParams.DEFAULT_NULL_STR : missionRemark1);
      // The server path writes the edits into moreTask itself and sends that object with TAG 2.
      moreTask.setTaskRatio(missionProgress1);
      Bundle bundle = new Bundle();
      bundle.putSerializable(KeyDataCache.DATA,moreTask);
      bundle.putInt(KeyDataCache.TAG,2);
      bundle.putInt("pos",index);
      // The receiver depends on isChange: true goes to MoreAssCaseDetailAct, false to
      // MoreAssNewAct.
      AeApplication.getInstance().sendMessage(isChange ? MoreAssCaseDetailAct.class : MoreAssNewAct.class, 12018,bundle);
    }else {
      // Local path: only emptiness is checked before parsing.
      String missionProgress1 = missionProgress.getText().toString();
      if (TextUtils.isEmpty(missionProgress1)) {
        toast("任务比例不能为空");
        return;
      }
      // This is a copy of the field item, so its keys are sent along with the ones put here.
      HashMap item = this.item == null ? new HashMap() : new HashMap(this.item);
      // parseInt needs an integer in the progress box. This path does not have the zero check of
      // the server branch.
      item.put("mission_progress", Integer.parseInt(missionProgress1));
      String missionRemark1 = missionRemark.getText().toString();
      item.put("mission_remark", missionRemark1.equals("") ? GloBalParams.DEFAULT_NULL_STR : missionRemark1);
      item.put("case_type",mCaseType);
      item.put("task_sign",mTaskSign);
      // Builds a MoreTask mirror of the map so the receiver gets both forms. For example,
      // mission_progress 30 and mission_type 1 give ratio "30" and sign "1".
      MoreTask task = new MoreTask();
      task.setTaskRatio(item.get("mission_progress") + "");
      task.setTaskSign(item.get("mission_type") + "");
      // Name, phone and recipient come from keys of the copied item map, not from the views.
      task.setUserName((String) item.get("detailUserName"));
      task.setMobilePhone((String) item.get("detailMobilePhone"));
      task.setTaskRecipient((String) item.get("detailUserCode"));
      task.setTaskCode(GloBalParams.DEFAULT_NULL_STR);//本地数据用字段，只用于传递给服务器
      task.setTaskStatus("0");//本地数据用字段，只用于传递给服务器
      item.put("task",task);
      Bundle bundle = new Bundle();
      bundle.putSerializable(KeyDataCache.DATA,item);
      bundle.putInt(KeyDataCache.TAG,2);
      bundle.putInt("pos",index);
      // Local updates always go to MoreAssNewAct, whatever isChange holds.
      AeApplication.getInstance().sendMessage(MoreAssNewAct.class, 12018,bundle);
    }

    // Reached by both branches once validation passes.
    finish();
  }

  /**
   * 弹出是否确定撤销的对话框
   */
  private void delete() {
    // The confirm button sends the item map with TAG 3 and the position, then closes the dialog
    // and this screen. The cancel button only closes the dialog. Even for a server task, it is the
    // map, not moreTask, that is sent.
    final EasyAlertDialog dialog = new EasyAlertDialog(this);
    dialog.setMessage("是否要撤销此任务？撤销后不可恢复");
    dialog.setTitle("提醒");
    dialog.addPositiveButton("确定撤销", view -> {
      Bundle bundle = new Bundle();
      bundle.putSerializable(KeyDataCache.DATA,item);
      bundle.putInt(KeyDataCache.TAG,3);
      bundle.putInt("pos",index);
      AeApplication.getInstance().sendMessage(isChange ? MoreAssCaseDetailAct.class : MoreAssNewAct.class, 12018,bundle);
      dialog.dismiss();
      dialog.cancel();
      finish();
    });
    dialog.addNegativeButton("取消", view -> {
      dialog.dismiss();
      dialog.cancel();
    });
    dialog.show();
  }

  /**
   * Both buttons share this handler. The base class's onViewClicked runs first, then the view id
   * picks the left or right action.
   */
  @OnClick({R.id.left_btn, R.id.right_btn}) @Override public void onViewClicked(View view) {
    super.onViewClicked(view);
    switch (view.getId()) {
      case R.id.left_btn:
        leftsubmit();
        break;
      case R.id.right_btn:
        rightsubmit();
        break;
      default:
        break;
    }
  }

  /**
   * Local entries always go to delete. A server task goes to delete only with status "0".
   * Otherwise only a non-lead task assigned to someone else does anything: status "2" with type
   * "1" opens the file preview, and status "4" with type "1" opens CheckFileAct in mode 1 and
   * closes this screen. Every other combination ignores the click.
   */
  private void leftsubmit() {
    if (moreTask!=null) {
      if (moreTask.getTaskStatus().equals("0")) {//未上报与删除
        delete();
      }else if (!moreTask.getTaskSign().equals("1") && !(AeApplication.getInstance().userCode.equals(moreTask.getTaskRecipient()))) {

        switch (moreTask.getTaskStatus()) {
          case "1"://已上报

            break;
          case "2": //进行中
            if (moreTask.getTaskType().equals("1")) {//查勘员
              // Passes the task's own code, whereas the status "4" case passes mTaskCode from the
              // extras.
              startActivity(new Intent(this,CheckFilePreViewAct.class)
                      .putExtra("case_code",mCaseCode)
                      .putExtra("case_status",mCaseStatus)
                      .putExtra("case_type",mCaseType)
                      .putExtra("task_code",moreTask.getTaskCode()));
            }
            break;
          case "3": //已撤销

            break;
          case "4": //待审批
            if (moreTask.getTaskType().equals("1")) {//查勘员
              startActivity(CheckFileAct.getIntent(this, mCaseCode, mCaseType, mCaseStatus,mTaskCode)
                      .putExtra("task_sign", mTaskSign)
                      .putExtra("mode",1));
              finish();
            }
            break;
          case "5": //审核重传

            break;
          default:
            break;
        }
      }
    }else {//本地数据
      delete();
    }
  }

  /**
   * Status "0" or "1", any lead task, and any local entry go straight to update. Other server
   * tasks act only when assigned to someone other than the current user. A non-lead task assigned
   * to the current user with a later status ignores the click.
   */
  private void rightsubmit() {
    if (moreTask!=null) {
      if (moreTask.getTaskStatus().equals("0") || moreTask.getTaskStatus().equals("1")) {//未上报或已上报
        update();
      }else if (moreTask.getTaskSign().equals("1")) {//主办
        update();
      }else if (!(AeApplication.getInstance().userCode.equals(moreTask.getTaskRecipient()))) {

        switch (moreTask.getTaskStatus()) {
          case "1"://已上报
            update();
            break;
          case "2": //进行中
            update();
            break;
          case "3": //已撤销
            update();
            break;
          // Pending approval depends on the task type. Type "1" updates; types "2", "4" and "5"
          // open CheckReportAct and close this screen; type "3" does nothing.
          case "4": //待审批
            if (moreTask.getTaskType().equals("1")) {//查勘员
              update();
            }else if (moreTask.getTaskType().equals("2")) {//定损员
              startActivity(CheckReportAct.getIntent(this,mCaseCode,mTaskCode));
              finish();
            }else if (moreTask.getTaskType().equals("3")) {//指导员
            }else if (moreTask.getTaskType().equals("4")) {//中勘员
              startActivity(CheckReportAct.getIntent(this,mCaseCode,mTaskCode));
              finish();
            }else if (moreTask.getTaskType().equals("5")) {//终勘员
              startActivity(CheckReportAct.getIntent(this,mCaseCode,mTaskCode));
              finish();
            }
            break;
          case "5": //重新上报
            update();
            break;
          default:
            break;
        }
      }
    }else {//本地数据
      update();
    }
  }

  /**
   * 控制底部按钮
   */
  private void updateBtn() {
    if (mCaseStatus == 7 && mCaseType.equals("2")) {
      mButtomBtn.setVisibility(View.VISIBLE);
    }else if (moreTask.getTaskStatus().equals("0")) {//未上报
      leftBtn.setText("删除任务");
      rightBtn.setText("修改任务");
    }else if (moreTask.getTaskSign().equals("1")) {//主办
      mButtomBtn.setVisibility(View.VISIBLE);
    }else if (!(AeApplication.getInstance().userCode.equals(moreTask.getTaskRecipient()))) {

      // Example: status "2" with type "2" labels the left button 定损完成 (loss assessment done) and
      // keeps the right button visible. Types "4" and "5" change labels only under status "4".
      switch (moreTask.getTaskStatus()) {
        case "1"://已上报
          if (moreTask.getTaskType().equals("1")) {//查勘员
            leftBtn.setVisibility(View.GONE);
            rightBtn.setText("修改任务");
          }else if (moreTask.getTaskType().equals("2")) {//定损员
            leftBtn.setVisibility(View.GONE);
          }else if (moreTask.getTaskType().equals("3")) {//指导员
            leftBtn.setText("专家指导中。。。");
            rightBtn.setVisibility(View.GONE);
          }
          break;
        case "2": //进行中
          if (moreTask.getTaskType().equals("1")) {//查勘员
            leftBtn.setText("查勘完成");
            rightBtn.setVisibility(View.VISIBLE);
          }else if (moreTask.getTaskType().equals("2")) {//定损员
            leftBtn.setText("定损完成");
            rightBtn.setVisibility(View.VISIBLE);
          }else if (moreTask.getTaskType().equals("3")) {//指导员
            leftBtn.setText("专家指导完成");
            rightBtn.setVisibility(View.VISIBLE);
          }
          break;
        case "3": //已撤销
          leftBtn.setText("已撤销");
          rightBtn.setVisibility(View.GONE);
          break;
        case "4": //待审批
          if (moreTask.getTaskType().equals("1")) {//查勘员
            leftBtn.setVisibility(View.GONE);
            rightBtn.setText("修改任务");
          }else if (moreTask.getTaskType().equals("2")) {//定损员
            leftBtn.setVisibility(View.GONE);
            rightBtn.setText("审核初勘报告");
          }else if (moreTask.getTaskType().equals("3")) {//指导员
            leftBtn.setText("专家指导完成");
            rightBtn.setVisibility(View.GONE);
          }else if (moreTask.getTaskType().equals("4")) {//中勘员
            leftBtn.setVisibility(View.GONE);
            rightBtn.setText("审核中勘报告");
          }else if (moreTask.getTaskType().equals("5")) {//终勘员
            leftBtn.setVisibility(View.GONE);
            rightBtn.setText("审核终勘报告");
          }
          break;
        case "5": //重新上报
          leftBtn.setText("查勘重传中。。。");
          rightBtn.setVisibility(View.GONE);
          break;
        default:
          break;
      }
    }
  }
}
