{"views": [
  {"name": "btncolorchange", "type": "Button", "left": 0, "top": 0, "width": 160, "height": 142, "text": "Change Color", "textSize": 14},
  {"name": "panelcolor", "type": "Panel", "left": 160, "top": 0, "width": 160, "height": 142},
  {"name": "labelamount", "type": "Label", "left": 0, "top": 142, "width": 320, "height": 71, "text": "", "textSize": 16, "gravity": "CENTER"},
  {"name": "baramount", "type": "SeekBar", "left": 0, "top": 213, "width": 320, "height": 71, "max": 100},
  {"name": "btnclose", "type": "Button", "left": 0, "top": 284, "width": 160, "height": 142, "text": "Close", "textSize": 14},
  {"name": "btnremove", "type": "Button", "left": 160, "top": 284, "width": 160, "height": 142, "text": "Remove", "textSize": 14}
]}
